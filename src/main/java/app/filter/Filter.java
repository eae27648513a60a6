/*
 * Declares an image operation: apply maps ImageData to ImageData, and matches tests one.
 */
package app.filter;

import app.image.ImageData;

public interface Filter { 
    ImageData apply(ImageData src1);
	boolean matches(ImageData src1);
}
