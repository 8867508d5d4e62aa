/*
 * Maps one row of the content query into a SelectWithContent value. Rows arrive either as 26 typed
 * arguments or as an untyped array through FunctionN. The array path checks the size, casts each
 * position, and then delegates to the typed operator invoke. That invoke forwards every value in
 * order to the constructor. The object holds no state between rows.
 */
package io.teldara.sdk.sql

import kotlin.jvm.functions.FunctionN

// Builds a row object from the 26 selected columns, in query order.
internal object SelectWithContentMapper : FunctionN<SelectWithContent> {
    /**
     * Keep this in step with the parameter list, which assumes 26.
     */
    override val arity: Int = 26

    /**
     * The constructor call relies on position alone, so this parameter order must stay identical
     * to the field order of SelectWithContent.
     */
    operator fun invoke(
        id: String,
        title: String,
        created_at: Long,
        last_updated_at: Long,
        user_id: String,
        favorite: Long,
        parent_document_id: String,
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
    ): SelectWithContent = SelectWithContent(
      id,
      title,
      created_at,
      last_updated_at,
      user_id,
      favorite,
      parent_document_id,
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

  override fun invoke(vararg args: Any?): SelectWithContent {
    // Throws IllegalArgumentException with "Expected 26 arguments" for any other array size,
    // before casting.
    require(args.size == arity) { "Expected $arity arguments" }
    // Positions 2, 3, 5 and 9 accept any Number and call toLong, so an Int 6 becomes 6L. Other
    // Long positions cast directly and throw on an Int. Null is refused at 0, 1, 4, 6 and at the
    // four Number positions.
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
