/*
 * Assembles a SelectWithContentByParentId from one row of the by-parent content query. An untyped
 * array enters through the FunctionN invoke, which checks the length and casts each element for
 * its column. The typed operator invoke then passes the values in order to the constructor. No
 * state survives a call.
 */
package io.teldara.sdk.sql

import kotlin.jvm.functions.FunctionN

// Builds a row object from the 26 selected columns, in query order.
internal object SelectWithContentByParentIdMapper : FunctionN<SelectWithContentByParentId> {
    /**
     * Must match the 26 parameters; change both together.
     */
    override val arity: Int = 26

    /**
     * Fields are filled by position, so parameter order, not names such as parent_document_id_ or
     * id_, determines the mapping. Inserting a parameter anywhere shifts every later field.
     */
    operator fun invoke(
        id: String,
        title: String,
        created_at: Long,
        last_updated_at: Long,
        user_id: String,
        favorite: Long,
        parent_document_id_: String,
        icon: String?,
        icon_tint: Long?,
        is_locked: Long,
        id_: String?,
        local_id: String?,
        type: Long?,
        parent_id: String?,
        url: String?,
        path: String?,
        text: String?,
        checked: Long?,
        position: Long?,
        document_id: String?,
        is_group: Long?,
        has_inner_steps: Long?,
        background_color: Long?,
        tags: String?,
        spans: String?,
        link_to_document: String?,
    ): SelectWithContentByParentId = SelectWithContentByParentId(
      id,
      title,
      created_at,
      last_updated_at,
      user_id,
      favorite,
      parent_document_id_,
      icon,
      icon_tint,
      is_locked,
      id_,
      local_id,
      type,
      parent_id,
      url,
      path,
      text,
      checked,
      position,
      document_id,
      is_group,
      has_inner_steps,
      background_color,
      tags,
      spans,
      link_to_document
    )

  override fun invoke(vararg args: Any?): SelectWithContentByParentId {
    // Rejects arrays whose size is not 26 with IllegalArgumentException before the casts start.
    require(args.size == arity) { "Expected $arity arguments" }
    // Elements 2, 3, 5 and 9 are accepted as any Number and converted with toLong; for example,
    // Int 9 becomes 9L. Remaining Long elements are cast directly, so an Int there throws.
    // Elements 0, 1, 4 and 6 must be non-null Strings.
    return invoke(
      args[0] as String,
      args[1] as String,
      (args[2] as Number).toLong(),
      (args[3] as Number).toLong(),
      args[4] as String,
      (args[5] as Number).toLong(),
      args[6] as String,
      args[7] as String?,
      args[8] as Long?,
      (args[9] as Number).toLong(),
      args[10] as String?,
      args[11] as String?,
      args[12] as Long?,
      args[13] as String?,
      args[14] as String?,
      args[15] as String?,
      args[16] as String?,
      args[17] as Long?,
      args[18] as Long?,
      args[19] as String?,
      args[20] as Long?,
      args[21] as Long?,
      args[22] as Long?,
      args[23] as String?,
      args[24] as String?,
      args[25] as String?
    )
  }
}
