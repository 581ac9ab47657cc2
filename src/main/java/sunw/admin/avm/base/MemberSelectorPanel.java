/*
 * Builds a chooser panel with a left list of items not yet chosen (outList) and a right list of
 * chosen items (inList). The Add and Remove buttons move the selected item between the two lists,
 * and the up and down image buttons move the selected inList item one place. Every constructor
 * calls createControls first, because the item adders, handleEvent and setButtonSensitivity all
 * use the lists, buttons and images it creates. handleEvent sends every list selection change, and
 * every move, through setButtonSensitivity. That method keeps each button enabled only when a move
 * from the current selection is possible. The upPressed, upIn, downPressed and downIn flags are
 * shared across mouse events, so an image button acts only when it is released while the pointer
 * is still over it.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.image.MemoryImageSource;
import java.util.Vector;

// "Select List of Items" Panel for which the separate
// left and right list names are optional.
public class MemberSelectorPanel extends Panel {

    // images
    int[] downActive = { -986896, -986896, -986896, -986896, -986896, -986896, -986896, -986896, -986896, -986896, -986896, 
      -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, 
      -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, -986896, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -10066330, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -986896, -10066330, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960 };

    /**
     * Each pixel array, like downActive above and the arrays below, is read by createControls as
     * an 11 by 11 image. It holds one int per pixel in the default ARGB colour model, row after
     * row with a scan width of 11. The Active arrays give the enabled images, the Inactive arrays
     * the disabled images and the Pushed arrays the images shown while a button is held down.
     */
    int[] downInactive = { -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, -2236963, 
      -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, -2236963, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, -2236963, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -2236963, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -2236963, -6250332, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -6250332, -4144960, -4144960, -4144960, -4144960, -4144960 };

    int[] downPushed = { -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, -8355712, 
      -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -8355712, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -8355712, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -8355712, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -8355712, -986896, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -986896, -4144960, -4144960, -4144960, -4144960, -4144960 };

    int[] upActive = { -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -986896, -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, 
      -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, 
      -4144960, -10066330, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -10066330, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, 
      -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, -4144960, 
      -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -4144960, -986896, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -10066330, -986896, -10066330, -10066330, -10066330, -10066330, 
      -10066330, -10066330, -10066330, -10066330, -10066330, -10066330 };

    int[] upInactive = { -4144960, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -2236963, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -2236963, 
      -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, 
      -4144960, -6250332, -4144960, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -6250332, -4144960, -4144960, -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, 
      -4144960, -4144960, -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, -4144960, 
      -2236963, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -4144960, -2236963, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -6250332, -2236963, -6250332, -6250332, -6250332, -6250332, 
      -6250332, -6250332, -6250332, -6250332, -6250332, -6250332 };

    int[] upPushed = { -4144960, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -4144960, -4144960, -8355712, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -8355712, 
      -4144960, -4144960, -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, 
      -4144960, -986896, -4144960, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, 
      -986896, -4144960, -4144960, -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, 
      -4144960, -4144960, -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -4144960, 
      -8355712, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -4144960, -8355712, -4144960, -4144960, 
      -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -986896, -8355712, -986896, -986896, -986896, -986896, -986896, 
      -986896, -986896, -986896, -986896, -986896 };

  // instance variables

    protected Panel movePanel;
    /**
     * movePanel holds the Add and Remove buttons and sits inside actionPanel, between the two
     * lists. orderButtonPanel holds the up and down buttons and sits inside orderPanel, at the
     * right edge.
     */
    protected Panel actionPanel;
    protected Panel orderPanel;
    protected Panel orderButtonPanel;

    /**
     * getClassVersion returns this string unchanged.
     */
    private static final String sccs_id = "%Z%%M% %I% %E% SMI";

    private Button addButton;
    private Button removeButton;
    /**
     * outList holds the items not chosen and inList holds the chosen items. Only inList can be
     * reordered, and only inList is read by paramString.
     */
    private List outList;
    private List inList;

    /**
     * These images are built once in createControls. handleEvent and setButtonSensitivity swap
     * them onto the two ImageButtons to show the normal, pushed or disabled state.
     */
    private Image upImage;
    private Image upImagePushed;
    private Image upImageDisabled;
    private Image downImage;
    private Image downImagePushed;
    private Image downImageDisabled;

    private ImageButton upButton;
    private ImageButton downButton;

    /**
     * upPressed is set by MOUSE_DOWN on the up button and cleared by any MOUSE_UP. upIn follows
     * whether the pointer is over that button while it is held, and MOUSE_UP moves the item only
     * when upIn is true. The down flags work the same way.
     */
    private boolean upPressed = false;
    private boolean downPressed = false;
    private boolean upIn = false;
    private boolean downIn = false;

  // constructors

    public MemberSelectorPanel() { 
        // Both titles are empty strings, so the labels are still created and the grid keeps the
        // same shape.
        createControls("", ""); 
    }
 
    public MemberSelectorPanel(String leftTitle,
        String rightTitle) {
        createControls(leftTitle, rightTitle); 
    }

    /**
     * createControls must run before the adders, since it creates the lists they fill. Null
     * entries in either array are skipped, and both arrays are passed to Assert.notNull.
     */
    public MemberSelectorPanel(String leftTitle,
        String rightTitle,
        String[] out, String[] in) {
        createControls(leftTitle, rightTitle);
        addOutItems(out);
        addInItems(in);
    }

    public MemberSelectorPanel(String leftTitle,
        String rightTitle, Vector out, Vector in) {
        createControls(leftTitle, rightTitle);
        addOutItems(out);
        addInItems(in);
    }

  // other public methods

    public void addOutItems(String s[]) {
        // Appends the entries in array order, skipping nulls, and then refreshes the button
        // states.
        addItems(outList, s);
    }

    /**
     * Each non-null element is cast to String, so a non-null element of another type throws
     * ClassCastException.
     */
    public void addOutItems(Vector v) {
        addItems(outList, v);
    }

    public void addInItems(String s[]) {
        addItems(inList, s);
    }

    public void addInItems(Vector v) {
        addItems(inList, v);
    }

    /**
     * Returns a new array filled in list order, so later changes to the list do not show in it.
     */
    public String[] getOutItems() {
        return getItems(outList);
    }

    public String[] getInItems() {
        return getItems(inList);
    }

    /**
     * Empties both lists without calling setButtonSensitivity, so the buttons keep their state
     * until the next selection, add or move.
     */
    public void clear() {
        outList.clear();
        inList.clear();
    }

    public void clearOutItems() {
        outList.clear();
    }

    public void clearInItems() {
        inList.clear();
    }

    public String getClassVersion() {
        return sccs_id;
    }

  // overriding public methods

    public boolean handleEvent(Event evt) {

        // This uses the AWT 1.0 event model. Returning true consumes the event, and returning
        // false leaves it to the parent container.
        switch (evt.id) {

            // A press on either image button shows its pushed image and marks it as held with the
            // pointer inside it.
            case Event.MOUSE_DOWN:
                if (evt.target == upButton) {
                    upButton.setImage(upImagePushed);
                    upPressed = true;
                    upIn = true;
                    return true;
                }
                else if (evt.target == downButton) {
                    downButton.setImage(downImagePushed);
                    downPressed = true;
                    downIn = true;
                    return true;
                }
                else {
                    return false;
                }

            // Both held flags are cleared whatever the target. For example, with item 3 of inList
            // selected, releasing over the up button calls moveItem(inList, 2). That move calls
            // setButtonSensitivity, which puts back the normal or disabled image.
            case Event.MOUSE_UP:
                downPressed = false;
                upPressed = false;

                if (evt.target == upButton && upIn) {
                    moveItem(inList, inList.getSelectedIndex() - 1);
                    return true;
                }
                else if (evt.target == downButton && downIn) {
                    moveItem(inList, inList.getSelectedIndex() + 1);
                    return true;
                }
                else {
                    return false;
                }

            // If the pointer comes back over a button that is still held, the pushed image and the
            // inside flag are restored.
            case Event.MOUSE_ENTER:
                if (evt.target == upButton && upPressed) {
                    upButton.setImage(upImagePushed);
                    upIn = true;
                    return true;
                }
                else if (evt.target == downButton && downPressed) {
                    downButton.setImage(downImagePushed);
                    downIn = true;
                    return true;
                }
                else {
                    return false;
                }

            // If the pointer leaves a held button, the normal image is shown and the inside flag
            // is cleared, so a release outside does not move the item.
            case Event.MOUSE_EXIT:
                if (evt.target == upButton && upPressed) {
                    upButton.setImage(upImage);
                    upIn = false;
                    return true;
                }
                else if (evt.target == downButton && downPressed) {
                    downButton.setImage(downImage);
                    downIn = false;
                    return true;
                }
                else {
                    return false;
                }

            // A selection change in either list can change which buttons may act.
            case Event.LIST_SELECT: 
            case Event.LIST_DESELECT:
                setButtonSensitivity();
                return true;

            // The Add button moves the selected outList item to the end of inList, and the Remove
            // button moves the selected inList item to the end of outList.
            case Event.ACTION_EVENT: 
                if (evt.target == addButton) {
                    moveItem(outList, inList);
                    return true;
                }
                else if (evt.target == removeButton) {
                    moveItem(inList, outList);
                    return true;
                }
                else {
                    return false;
                }

            default: 
                return super.handleEvent(evt);
        }
    }

    /**
     * Lists the inList items in order, so an inList holding a and b adds ",inItems=[a,b]" and an
     * empty inList adds ",inItems=[]".
     */
    protected synchronized String paramString() {

        String in[] = getInItems();
        StringBuffer t = new StringBuffer();
        t.append("[");

        for (int i = 0; i < in.length; i++) {

            if (i >= 1) {
                t.append(",");
            }

            t.append(in[i]);
        }

        t.append("]");

        return super.paramString() + ",inItems=" + t.toString();
    }
    
  // internal methods

    private void createControls(String leftTitle, String rightTitle) {

        // create button images

        upImage = createImage(new MemoryImageSource(11, 11, upActive, 
            0, 11));
        upImagePushed = createImage(new MemoryImageSource(11, 11, 
            upPushed, 0, 11));
        upImageDisabled = createImage(new MemoryImageSource(11, 11, 
            upInactive, 0, 11));
        downImage = createImage(new MemoryImageSource(11, 11, 
            downActive, 0, 11));
        downImagePushed = createImage(new MemoryImageSource(11, 11, 
            downPushed, 0, 11));
        downImageDisabled = createImage(new MemoryImageSource(11, 11, 
            downInactive, 0, 11));

        // panel layout
        
        GridBagLayout g = new GridBagLayout();
        // One GridBagLayout and one constraints object are shared by actionPanel, orderPanel and
        // this panel. GridBagLayout.setConstraints stores a copy of c, keyed by component, so
        // changing c afterwards does not alter components already placed.
        GridBagConstraints c = new GridBagConstraints();

        // action panel

        actionPanel = new Panel();
        actionPanel.setLayout(g);

        // move panel

        movePanel = new Panel();
        movePanel.setLayout(new BorderLayout(0, 2));

        addButton = Util.Button("Add >>");
        removeButton = Util.Button("<< Remove");

        movePanel.add("North", addButton);
        movePanel.add("South", removeButton);

        // REMAINDER in both directions makes movePanel the only cell of actionPanel.
        // orderButtonPanel reuses these same settings inside orderPanel.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weighty = 1;
        c.weightx = 1;
        g.setConstraints(movePanel, c);
        actionPanel.add(movePanel);

        // order panel
        
        orderPanel = new Panel();
        orderPanel.setLayout(g);

        // order button panel

        orderButtonPanel = new Panel();
        orderButtonPanel.setLayout(new BorderLayout(0, 2));

        upButton = new ImageButton(upImageDisabled);
        downButton = new ImageButton(downImageDisabled);

        orderButtonPanel.add("North", upButton);
        orderButtonPanel.add("South", downButton);

        g.setConstraints(orderButtonPanel, c);
        orderPanel.add(orderButtonPanel);
        
        // panel layout
        
        setLayout(g);

        // panel's labels

        Label l = Util.Label(leftTitle);

        // The left label spans 4 columns, which cover the 3 columns of outList plus the 1 column
        // of actionPanel. The right label therefore starts above inList.
        c.insets = new Insets(5, 5, 2, 0);
        c.gridwidth = 4;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.5;
        c.weighty = 0;

        g.setConstraints(l, c);
        add(l);

        l = Util.Label(rightTitle);

        c.insets = new Insets(5, 0, 2, 5);
        c.gridwidth = GridBagConstraints.REMAINDER;

        g.setConstraints(l, c);
        add(l);

        // panel's outvalues list

        outList = Util.List(10, false);

        // weighty 1 lets the lists take all extra height while the labels keep 0. Equal weightx
        // values of 0.5 on both lists split the extra width evenly between them.
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 3;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.5;
        c.weighty = 1;

        g.setConstraints(outList, c);
        add(outList);

        // action panel

        c.insets = new Insets(5, 5, 10, 5);
        c.gridwidth = 1;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.VERTICAL;
        c.weightx = 0;

        g.setConstraints(actionPanel, c);
        add(actionPanel);

        // panel's invalues list

        inList = Util.List(10, false);
        // Only inList gets the font from Context's listFont property; outList keeps the font from
        // Util.List.
        inList.setFont(Context.getFontProperty("listFont"));

        // inList inherits gridwidth 1 and weighty 1 from the earlier settings.
        c.insets = new Insets(0, 0, 5, 5);
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.5;
        
        g.setConstraints(inList, c);
        add(inList);

        // panel's order panel

        c.insets = new Insets(5, 5, 10, 5);
        c.gridwidth = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.VERTICAL;
        c.weightx = 0;

        g.setConstraints(orderPanel, c);
        add(orderPanel);

        // set button sensitivity
        
        setButtonSensitivity();
    }

    /**
     * After adding, the buttons are refreshed. New items can mean the selected inList item is no
     * longer the last one, so the down button may need enabling.
     */
    private synchronized void addItems(List l, String s[]) {

        Assert.notNull(l);
        Assert.notNull(s);

        for (int i = 0; i < s.length; i++) {

            if (s[i] != null) {
                l.addItem(s[i]);
            }
        }

        setButtonSensitivity();
    }

    private synchronized void addItems(List l, Vector v) {

        Assert.notNull(l);
        Assert.notNull(v);

        for (int i = 0; i < v.size(); i++) {

            if (v.elementAt(i) != null) {
                l.addItem((String) v.elementAt(i));
            }
        }

        setButtonSensitivity();
    }

    /**
     * Not synchronized, unlike the methods that change the lists.
     */
    private String[] getItems(List l) {

        Assert.notNull(l);

        String[] s = new String[l.countItems()];

        for (int i = 0; i < l.countItems(); i++) {
            s[i] = l.getItem(i);
        }

        return s;
    }

    /**
     * For example, with from holding a, b and c and b selected (n is 1), b is appended to to and
     * selected there. from becomes a and c, and since 1 is less than 2, c is selected. If c had
     * been selected (n is 2), from becomes a and b, 2 is not less than 2, and b at index 1 is
     * selected. When the last item is removed, neither branch selects anything.
     */
    private synchronized void moveItem(List from, List to) {

        int n = from.getSelectedIndex();

        if (from.getSelectedItem() != null) {
            to.addItem(from.getSelectedItem());
            from.delItem(n);
            to.select(to.countItems() - 1);
            to.makeVisible(to.countItems() - 1);
        }

        if (n < from.countItems()) {
            from.select(n);
            from.makeVisible(n);
        }

        else if (n - 1 >= 0) {
            from.select(n -1);
            from.makeVisible(n - 1);
        }

        setButtonSensitivity();
        // Moving both lists to the origin and then validating the parent lets the layout set their
        // bounds again after the contents change.
        to.move(0, 0);
        from.move(0, 0);
        invalidate();
        getParent().validate();
    }

    /**
     * Deletes the selected item and inserts it at placeToMove. For example, with a, b and c and c
     * selected (n is 2), moving up to index 1 gives a, c, b with c selected. handleEvent passes
     * the selected index plus or minus one, and setButtonSensitivity disables up at index 0 and
     * down at the last index.
     */
    private synchronized void moveItem(List l, int placeToMove) {

        int n = l.getSelectedIndex();
        String item = l.getSelectedItem();

        l.delItem(n);
        l.addItem(item, placeToMove);
        l.select(placeToMove);
        l.makeVisible(placeToMove);

        setButtonSensitivity();
    }

    /**
     * Add is enabled only when outList has a selection. Remove, up and down are enabled only when
     * inList has one, and then down is disabled at the last index and up at index 0. With a single
     * inList item both checks match index 0, so both image buttons end up disabled.
     */
    private synchronized void setButtonSensitivity() {

        if (outList.getSelectedIndex() == -1) {
            addButton.disable();
        }
        else {
            addButton.enable();
        }

        if (inList.getSelectedIndex() == -1) {
            removeButton.disable();

            upButton.disable();
            upButton.setImage(upImageDisabled);
            downButton.disable();
            downButton.setImage(downImageDisabled);
        }
        else {
            removeButton.enable();

            upButton.enable();
            upButton.setImage(upImage);
            downButton.enable();
            downButton.setImage(downImage);

            // check for top/bottom of in list items
            if (inList.getSelectedIndex() == inList.countItems() - 1) {
                downButton.disable();
                downButton.setImage(downImageDisabled);
            }

            if (inList.getSelectedIndex() == 0) {
                upButton.disable();
                upButton.setImage(upImageDisabled);
            }
        }

        // relayout orderButtonPanel
        orderButtonPanel.move(0, 0);
        invalidate();

        // Parent is checked because this runs from createControls inside the constructor, before
        // the panel has been added to any container.
        if (getParent() != null) {
            getParent().validate();
        }
    }
}
