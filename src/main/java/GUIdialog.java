/*
 * Shows a modal dialog with a multi-line message above a centered row of buttons, one per label.
 * start displays and centers it; a button press stores that button's label in a static answer and
 * closes the dialog, so getAnswer reads the choice after the modal display returns.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;

/*
** DIALOG WITH BUTTON(s)
**/

public class GUIdialog extends Dialog {

    protected Button       buttons[];
    protected MultiLineLabel Label;
    /**
     * Static, so shared by every dialog; it holds the label of the most recent press from any
     * instance.
     */
    private static String   Answer;

    public GUIdialog(Frame enclosingFrame,
                         String     Message,
                         String     title,
                         String     bLabels[]) {

        // Do the construction of the Dialog
        super(enclosingFrame,title,true);

        setLayout(new BorderLayout(15,15));

        setBackground(Color.white);

        Panel x;
        // Message Display
        x = new Panel();
        x.setFont(new Font("Helvetica",Font.BOLD,14));
        Label = new MultiLineLabel(Message,20,20);
        x.add(Label);
        add("Center",x);

        // Buttons
        Panel y = new Panel();
        y.setLayout(new FlowLayout(FlowLayout.CENTER,15,15));
        y.setFont(new Font("Helvetica",Font.BOLD,18));
        buttons = new Button[bLabels.length];
        for(int loop = 0; loop < bLabels.length; loop++) {
                buttons[loop] = new Button(bLabels[loop]);
                y.add(buttons[loop]);
        }
        add("South",y);
        pack();
    }

    public void start() {
        show();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dd = size();
        // Centers on screen: a 1024 by 768 screen with a 300 by 200 dialog gives (362, 284).
        move((d.width/2) - (dd.width/2),(d.height/2) - (dd.height/2));
        setResizable(false);
        repaint();
    }

    public boolean action(Event evt, Object arg) {
        String label;
        if (evt.target instanceof Button) {
        label = ((Button)evt.target).getLabel();
        // Recorded before dispose so the caller can read it after the dialog closes.
        setAnswer(label);
        hide();
        dispose();
        return true;
        }
        return false;
    }

    public boolean gotFocus(Event evt, Object arg) {
        // Expects at least one button label, since focus always goes to the first button.
        buttons[0].requestFocus();
        return true;
    }

    public void setAnswer(String ans) {
        Answer = new String(ans);
    }

    public static String getAnswer() {
        return Answer;
    }
}
