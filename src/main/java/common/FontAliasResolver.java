/*
 * Looks the name up in the stored-to-local map of its own LineProperties; a null result means the
 * name is kept as it is.
 */
package common;

/**
 * Resolves a stored font family name to the name of a font the app renders, through the font
 * family table of LineProperties.
 */
public class FontAliasResolver {

    private final LineProperties fonts = new LineProperties();

    /**
     * The local family for the name, or null when the name is already a local one.
     */
    public String resolve(String fontFamily) {
        return fonts.getFontFamilyMap().get(fontFamily);
    }
}
