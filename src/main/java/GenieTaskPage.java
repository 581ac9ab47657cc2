/*
 * Abstract wizard page that keeps several named sections in step. Each section's graphics panel
 * and directions panel are added as cards under the same name, and show(index) flips both card
 * stacks together and restyles the Back and Next buttons. The buttons exist only after addNotify,
 * so show must not run before the page is displayed. Mouse releases on the buttons go through
 * handleEvent, which calls the buttonPress hook, moves between sections, and hides the enclosing
 * Frame or Dialog on finish or cancel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.HorizontalSeparator;
import sunw.admin.avm.base.ImageButton;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.TaskSection;

/**
 * This class defines a panel with a consistent look and
 * feel for managing the layout of other visual elements.
 * Currently it uses a border layout and manages the next/back/cancel
 * buttons and the horizontal separator below the directions area.
 *
 * A panel is added to the center of the TaskPage by calling:
 *
 *    addSection(String section_name, TaskSection);
 *
 * which relies on the TaskSection class.
 */

public abstract class GenieTaskPage extends Panel {

  /**
   * Returned unchanged by getClassVersion.
   */
  private static final String sccs_id =
          "@(#)TaskPage.java 1.11 96/10/02 SMI";

  /**
   * Button identifiers passed to buttonPress from handleEvent and prev.
   */
  public static final int CANCEL = 0;
  public static final int HELP   = 1;
  public static final int BACK   = 2;
  public static final int NEXT   = 3;
  public static final int FINISH = 4;

  /**
   * Index of the section being shown; show keeps it in range by ignoring any index outside 0 to
   * numsections-1.
   */
  private int current_section;
  private int numsections;
  private Panel graphicsPanel;
  private Panel directionsPanel;
  /**
   * The three vectors are parallel: position i holds the name, graphics panel and directions panel
   * of the i-th added section, and the name is also the card key in both CardLayouts.
   */
  private Vector section_names      = new Vector(10);
  private Vector section_graphics   = new Vector(10);
  private Vector section_directions = new Vector(10);

  private ImageButton cancelButton;
  private Button helpButton;
  private ImageButton backButton;
  private ImageButton nextButton;

  private Image prevIcon;
  private Image prevGreyIcon;
  private Image nextIcon;
  private Image nextGreyIcon;
  private Image finishIcon;
  private Image cancelIcon;


  private Panel buttonPanel;
  private Label titleLabel;
  private Font italicFont = new Font("Dialog", Font.BOLD | Font.ITALIC, 12);

  /**
   * West holds the graphics cards, Center holds the title, the directions cards and a separator,
   * and South holds a right-aligned button panel that addNotify fills.
   */
  public GenieTaskPage() {
    super();
    setLayout(new BorderLayout(0, 0));

    graphicsPanel = new Panel();
    graphicsPanel.setLayout(new CardLayout());
    add("West", graphicsPanel);

    InsetPanel insetPanel = new InsetPanel();
    insetPanel.setLayout(new BorderLayout(0, 0));
    insetPanel.setInsets(new Insets(0, 2, 0, 0));
    add("Center", insetPanel);

    titleLabel = new Label("");
    titleLabel.setBackground(Color.blue);
    titleLabel.setForeground(Color.white);
    titleLabel.setFont(italicFont);
    insetPanel.add("North", titleLabel);

    directionsPanel = new Panel();
    directionsPanel.setLayout(new CardLayout());
    insetPanel.add("Center", directionsPanel);
    insetPanel.add("South", new HorizontalSeparator());

    Container buttonRegion = new Panel();
    buttonRegion.setLayout(new BorderLayout());

    buttonPanel = new Panel();
    buttonPanel.setLayout(new ButtonLayout());
    buttonRegion.add("East", buttonPanel);
    add("South", buttonRegion);
  }

  public void addSection(String name, TaskSection section) {
    // When the count reaches capacity, all three vectors are grown together by ten; for example,
    // 10 sections at capacity 10 ensure room for 20.
    if (numsections >= section_names.capacity()) {
      section_names.ensureCapacity(numsections + 10);
      section_graphics.ensureCapacity(numsections + 10);
      section_directions.ensureCapacity(numsections + 10);
    }
    graphicsPanel.add(name,   section.getGraphicsPanel());
    directionsPanel.add(name, section.getDirectionsPanel());
    section_graphics.addElement(section.getGraphicsPanel());
    section_directions.addElement(section.getDirectionsPanel());

    section_names.addElement(name);

    // Only the first added section starts visible; later ones stay hidden until show selects them.
    if (numsections > 0) {
      section.getGraphicsPanel().hide();
      section.getDirectionsPanel().hide();
    } else {
      section.getGraphicsPanel().show();
      section.getDirectionsPanel().show();
    }
    numsections++;
  }

  /**
   * Buttons are built here, not in the constructor, so the getters return null until the page is
   * added to a displayed container. An icon that fails to load is printed and left null. The
   * buttons are made on the first call only.
   */
  public void addNotify() {

    try {
      prevIcon = GenieContext.getImage("images/previous.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    try {
      nextIcon = GenieContext.getImage("images/next.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    try {
      prevGreyIcon = GenieContext.getImage("images/prevgrey.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    try {
      nextGreyIcon = GenieContext.getImage("images/nextgrey.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    try {
      finishIcon = GenieContext.getImage("images/finish.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    try {
      cancelIcon = GenieContext.getImage("images/cancel.gif", this);
    } catch (Exception e) {
      System.out.println(e);
    }

    // Back starts disabled with the grey image because the page opens on section 0; the buttons
    // keep the images they were created with until show sets new ones.
    if (backButton == null) {
      backButton = new ImageButton(prevGreyIcon, 1);
      buttonPanel.add(backButton);
      backButton.disable();

      nextButton = new ImageButton(nextIcon, 1);
      buttonPanel.add(nextButton);

      cancelButton = new ImageButton(cancelIcon, 1);
      buttonPanel.add(cancelButton);
    }

    // Called last so that peers for the newly added buttons are created along with the panel's own
    // peer.
    super.addNotify();
  }

  /**
   * Empty hook that handleEvent and prev call before any navigation or closing, so an override
   * sees each press.
   */
  public void buttonPress(int button) {
    switch (button) {
    case CANCEL: break;
    case HELP: break;
    case BACK: break;
    case NEXT: break;
    case FINISH: break;
    default:    break;
    }
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }
  public String getTitle(String title) {
    return titleLabel.getText();
  }

  public int getCurrentSection() {
    return (current_section);
  }

  public ImageButton getNextButton() {
    return (nextButton);
  }

  public ImageButton getBackButton() {
    return (backButton);
  }

  public ImageButton getCancelButton() {
    return (cancelButton);
  }

  public Button getHelpButton() {
    return (helpButton);
  }

  /**
   * With no sections, numsections-1 is -1, so this returns false.
   */
  public boolean onLastPage() {
    if (current_section == (numsections - 1)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Both card stacks switch by the section's name. Index 0 returns early with Back disabled, the
   * last section turns Next into the finish image, and any other section enables both buttons.
   */
  public void show(int index) {
    if ((index >= 0) && (index < numsections)) {
      ((CardLayout)graphicsPanel.getLayout()).show(graphicsPanel, (String) section_names.elementAt(index));
      ((CardLayout)directionsPanel.getLayout()).show(directionsPanel, (String) section_names.elementAt(index));
      current_section = index;

      if (current_section == 0) {
        backButton.disable();
        nextButton.enable();
        backButton.setImage(prevGreyIcon);
        // Each setImage is followed by an explicit paint so the new image shows at once.
        backButton.paint(backButton.getGraphics());
        
        nextButton.setImage(nextIcon);
        nextButton.paint(nextButton.getGraphics());
        return;
      }

      if (onLastPage()) {
        backButton.enable();
        backButton.setImage(prevIcon);
        backButton.paint(backButton.getGraphics());

        nextButton.setImage(finishIcon);
        nextButton.paint(nextButton.getGraphics());
      } else {
        backButton.enable();
        nextButton.enable();

        backButton.setImage(prevIcon);
        backButton.paint(backButton.getGraphics());

        nextButton.setImage(nextIcon);
        nextButton.paint(nextButton.getGraphics());
      }
    }
  }

  /**
   * The bounds are checked here; show then sets current_section again to the same value.
   */
  private void next() {
    if ((current_section + 1) < numsections) {
      show(++current_section);
    }
  }

  /**
   * Reports BACK before the section changes, so an override still sees the old current section.
   */
  private void prev() {
    if ((current_section - 1) >= 0) {
      buttonPress(BACK);
      show(--current_section);
    }
  }

   /**
    * A release on Next reports NEXT first; on the last section it then reports FINISH and hides
    * the window instead of advancing. Every mouse release is consumed here, even one that is off
    * the buttons.
    */
   public boolean handleEvent(Event evt) {
     switch(evt.id) {
       case Event.WINDOW_DESTROY:
        popdown();
	return true;
       case Event.MOUSE_UP:
         if (evt.target == backButton)
           prev();

         else if (evt.target == nextButton) {
	   buttonPress(NEXT);
           if (onLastPage()) {
             buttonPress(FINISH);
             popdown();
           } else {

	     next();
           }

         } else if (evt.target == cancelButton) {
	   buttonPress(CANCEL);
           popdown();

         } else if (evt.target == helpButton) {
	   buttonPress(HELP);
         }
	 return true;

       default:
	 return super.handleEvent(evt);
     }
   }

  public String getClassVersion() {
    return(sccs_id);
  }

  /**
   * Adds the section count to the standard AWT debug string.
   */
  protected String paramString() {
    String s = super.paramString();
    return (s+",numsections="+numsections);
  }

  /**
   * Hides the parent only when it is a Frame or Dialog, so a page inside any other container stays
   * visible.
   */
  public void popdown() {

    if (getParent() instanceof Frame || getParent() instanceof Dialog)
      getParent().hide();
  }

}
