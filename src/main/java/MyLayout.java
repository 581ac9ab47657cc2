/*
 * Static helpers that add a component to a container under grid-bag constraints; the container's
 * layout must already be a GridBagLayout or the cast throws ClassCastException. The short
 * overloads fix fill NONE, anchor NORTHWEST and zero weights.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class MyLayout {
    public static void Constrain( Container container, Component component,
				  int gridx, int gridy, int gridw, int gridh,
				  int fill, int anchor, double wx, double wy,
				  int top, int left, int bottom, int right ) {
	GridBagConstraints constraint = new GridBagConstraints();
	constraint.gridx = gridx;	
	constraint.gridy = gridy;	
	constraint.gridwidth = gridw;
	constraint.gridheight = gridh;
	constraint.fill = fill;
	constraint.anchor = anchor;
	constraint.weightx = wx;	
	constraint.weighty = wy;	

	// Insets are set only when the four margins sum above zero; top 5 with left -5 sums to 0 and
	// keeps the default empty insets.
	if ((top + bottom + left + right) > 0) {
	    constraint.insets = new Insets(top, left, bottom, right);
	}

	GridBagLayout gridbag = (GridBagLayout) container.getLayout();
	// Constraints are registered before add so the layout has them when it places the component.
	gridbag.setConstraints( component, constraint );	
	container.add (component);
    }
    
    public static void Constrain( Container container, Component component,
				  int gridx, int gridy, int gridw, int gridh ) {
	Constrain( container, component,
		   gridx, gridy, gridw, gridh,
		   GridBagConstraints.NONE,
		   GridBagConstraints.NORTHWEST,
		   0., 0.,
		   0, 0, 0, 0 );
    }

    public static void Constrain( Container container, Component component,
				  int gridx, int gridy, int gridw, int gridh,
				  int top, int left, int bottom, int right ) {
	Constrain( container, component,
		   gridx, gridy, gridw, gridh,
		   GridBagConstraints.NONE,
		   GridBagConstraints.NORTHWEST,
		   0., 0.,
		   top, left, bottom, right );
    }
}
