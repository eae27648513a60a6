/*
 * A Path that also keeps its points in parallel x and y lists, which Stroke.scaleTo reads and
 * rewrites.
 */
package app.editor.state;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmoothPath extends Path implements Serializable {
    public List<Float> xs;
    public List<Float> ys;

    public SmoothPath() {
        super();
        xs = new ArrayList<>();
        ys = new ArrayList<>();
    }
}
