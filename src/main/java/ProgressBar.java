/*
 * Canvas that draws a white bar filled in blue from the left in proportion to Percent, inside a
 * black border with "0%" and "100%" labels below; the value only rises until reset.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

class ProgressBar extends Canvas { 
    
    public static int BarHeight = 150;
    Rectangle Border;
    Rectangle BarRect;
    Rectangle ProgRect;
    Dimension preferredSize;
    String From = "0%";
    String To = "100%";
    int Percent;

    public ProgressBar(Dimension theDim) { 
        
    preferredSize = theDim;
    Border = new Rectangle(5,5, theDim.width - 10, theDim.height - 10);
    BarRect = new Rectangle(25,50, theDim.width - 50, theDim.height - 100);
    ProgRect = new Rectangle(25,50, 0, theDim.height - 100);
    } 
    
        public void paint(Graphics g) { 
        // Paint progress-bar image
            
            g.setColor(Color.white);
        // Recomputed from the current size on every paint, so the constructor's widths only hold
        // until the first paint.
        BarRect.width = size().width - 40;
            g.fillRect(BarRect.x, BarRect.y, BarRect.width, BarRect.height);
        g.setFont(new Font("Helvetica", Font.BOLD, 18));
        g.setColor(Color.blue);
        // A 300-pixel bar at 40 percent fills 120 pixels.
        ProgRect.width = (BarRect.width * Percent) / 100;
            g.fillRect(ProgRect.x, ProgRect.y, ProgRect.width, ProgRect.height);
        g.setColor(Color.black);
        Border.width = size().width - 10;
            g.drawRect(Border.x, Border.y, Border.width, Border.height);
        g.drawString(From, BarRect.x, BarRect.y + BarRect.height + 20);
        g.drawString(To, BarRect.width - 20, BarRect.y + BarRect.height + 20);
    } 
    
     public Dimension minimumSize()
    {
    return preferredSize;
    }

    public Dimension preferredSize()
    {
    return preferredSize;
    }

    public int setPercent(int p)
    {
        // Values above 100, or not above the current one, are ignored without repainting; at 50, a
        // call with 30 returns 50.
        if (p > 100) return Percent;
        if (Percent >= p) return Percent;
        Percent = p;
        repaint();
        return p;
    }

        public void update(Graphics g)
        {
        paint(g);
    }

    public void reset()
    {
    // Needed before reuse because setPercent won't go down; the display changes on the next paint.
    Percent = 0;
    ProgRect.width = 0;
    }

    public void repaint(Rectangle R)
    {
        repaint(R.x, R.y, R.width, R.height);
    }
}
