/*
 * Holds more layout ids, apart from LayoutIds, and none of these names appears there, so
 * fragmentTextSign here and fragmentTextSignRedesign there copy two different layouts.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceLayouts {

  public static int b = R.layout.b;

  public static int bottombarPhotoEditorErase = R.layout.bottombar_photo_editor_erase;

  public static int bottombarPhotoEditorRotation = R.layout.bottombar_photo_editor_rotation;

  public static int editorSignatureListEmptyItem = R.layout.editor_signature_list_empty_item;

  /**
   * editorSignatureListItem and editorSignatureListItemRedesign copy two distinct layouts, as do
   * fragmentToolList and fragmentToolListRedesign.
   */
  public static int editorSignatureListItem = R.layout.editor_signature_list_item;

  public static int editorSignatureListItemRedesign = R.layout.editor_signature_list_item_redesign;

  public static int fragmentAddNewTool = R.layout.fragment_add_new_tool;

  public static int fragmentTextSign = R.layout.fragment_text_sign;

  public static int fragmentToolList = R.layout.fragment_tool_list;

  public static int fragmentToolListRedesign = R.layout.fragment_tool_list_redesign;

  public static int j = R.layout.j;
}
