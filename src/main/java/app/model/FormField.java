/*
 * Adds no state or behaviour to TemplateBase; it only gives field templates a common type of their
 * own, with a public no-argument constructor.
 */
package app.model;

/**
 * Template of a fillable form field: the TemplateBase that the field tools (text, signature,
 * date, checkbox, radio, image, ...) are built from. The concrete field templates
 * (TextToolTemplate, RadioToolTemplate, SignatureToolTemplate, ...) extend it; ToolsController
 * keeps the page's templates by id as FormField and hands out copies of them.
 */
public class FormField extends TemplateBase {

    public FormField() {
    }
}
