/*
 * FormField subtype serving as ImageElement's data type, adding no members.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;

public class ImageElementData extends FormField {
}
