/*
 * Exposes view ids as plain static fields, so code can refer to them through this class rather
 * than through the generated R.id class. Every field except resourceId copies an R.id value when
 * the class is initialised. The fields are public and non-final, so an assignment anywhere changes
 * the id seen by every reader.
 */
package resources;

public final class ResourceIds {
    /**
     * Holds a literal number rather than a generated R.id reference, so it stays the same if the
     * generated ids change.
     */
    public static int resourceId = 2131297299;
    public static int E = R.id.E;
    public static int G = R.id.G;
    public static int L = R.id.L;
    public static int T = R.id.T;
    public static int addNewSign = R.id.addNewSign;
    public static int addSignature = R.id.addSignature;
    public static int b = R.id.b;
    public static int bottomContainer = R.id.bottomContainer;
    public static int cardView = R.id.cardView;
    public static int close = R.id.close;
    public static int container = R.id.container;
    public static int defaultIcon = R.id.defaultIcon;
    public static int delete = R.id.delete;
    public static int deleteIcon = R.id.deleteIcon;
    public static int edit = R.id.edit;
    public static int emptyImagesContainer = R.id.emptyImagesContainer;
    public static int flipHorizontal = R.id.flipHorizontal;
    public static int flipVertical = R.id.flipVertical;
    public static int itemList = R.id.itemList;
    public static int moreIcon = R.id.moreIcon;
    public static int nameInput = R.id.nameInput;
    public static int o = R.id.o;
    public static int previewTitle = R.id.previewTitle;
    public static int progressBar = R.id.progressBar;
    public static int q = R.id.q;
    public static int reundo = R.id.reundo;
    public static int rotateLeft = R.id.rotateLeft;
    public static int rotateRight = R.id.rotateRight;
    public static int save = R.id.save;
    public static int saveAndUse = R.id.saveAndUse;
    public static int strokeWidth = R.id.strokeWidth;
    public static int title = R.id.title;
    public static int toolbar = R.id.toolbar;
    public static int toolsList = R.id.toolsList;
    public static int u = R.id.u;
    public static int undo = R.id.undo;
    public static int v = R.id.v;
    public static int w = R.id.w;
    public static int y = R.id.y;
}
