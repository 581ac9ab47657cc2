package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A multi-column, scrollable, implementation of a list. Table items
 * can be Strings or arbitrary Objects, which are converted to Strings
 * for display via Java's toString() method.
 * <P>The table can be created with or without column labels. If labels are present
 * then they will be displayed in a non-scrolling section above the rows of
 * data. Table rows are displayed according to the current font property.
 * If any of the table cells contain objects other than Strings, or if a column
 * label is wider than any other data cell, then the column width can be set
 * explicitly via <code>setColumnWidth()</code>.
 * <P>Data values are passed to the table control via an array of
 * vectors, where each vector represents a row in the table. Line dividers
 * may be turned on or off. The header label text is drawn using the <i>labelFont</i>.
 */

public class Table extends Scroller
{
	private static final String sccs_id = "%Z%%M% %I% %E% SMI";

	// Area containing column headers
	ViewPanel header; 	

	ViewPanel pinArea; 	
	
	boolean showHorzScrollbar = true;
	boolean showVertScrollbar = true;

	// Total number of rows in table
	int numRows; 	

	// Number of visible rows. Used to scale table vertically
	int numVisibleRows = 1; 

	// List rows
	Vector rows[];

	// Number of columns in table
	int numColumns; 	

	// List column information
	ColumnData colInfo[] = new ColumnData[9]; 	

	// First visible row
	int firstrow; 	

	// First visible column
	int firstcol; 	

	// Horizontal offset applied when drawing the viewport
	int scrollx; 	

	// Height of each row
	int rowh; 	

	// Horizontal baseline for text
	int baseline; 

	// Margin to left/right of column text
	int hmargin = 10; 

	// Margin at top/bottom of row text
	int vmargin; 	

	// Horizontal space between column entries
	int hgap = 3; 	

	// Vertical space between row entries
	int vgap = 1; 

	// Columns not scrolled horizontally
	Vector pinned; 	

	// Offscreen viewport buffer
	Image viewBuffer; 	

	// Offscreen header buffer
	Image headerBuffer; 	

	// Offscreen pin buffer
	Image pinBuffer; 	

	// True if should display column dividers
	boolean showColDivs = false; 

	// True if should display row dividers
	boolean showRowDivs = false; 

	// Text font
	Font font = Context.getFontProperty("plainFont"); 	

	// Font for headings
	Font headerFont = Context.getFontProperty("labelFont");

	// Color for row/col dividers
	Color divColor = Color.lightGray; 	

	// True if multiple rows can be selected
	boolean multipleSelections = false;

	// List of selected rows
	int selected[] = new int[0]; 

	// True if columns are resizable
	boolean columnsResizable = true; 	

	// True if column is being resized
	boolean resizing = false; 	

	// Column being resized
	int resizeColumn; 	

	// X position of left edge of column entry
	int startx; 	

	// X position of right edge of column entry
	int endx; 		

	// Time of last pointer down, used to detect double clicks
	private long _lastTime;	

	// Row index of last pointer down
	private long _lastIndex; 	

	// Standard character used to get default column width
	private char refChar = 'A'; 	

	// Java version, used to adjust scrollbar ranges
	private String javaVersion = "1.0";

	TextField textField[] = new TextField[20]; 

    StringBuffer searchPattern = new StringBuffer();

	int z; 


	/**
	 * Create default table with no visible rows
	 */
	public Table()
	{
		this(0);
	}


	/**
	 * Create table with given visible rows
	 *
	 * @param nRows - Number of visible rows
	 */
	public Table(int nRows)
	{
		super();

		Color color;

		// The header starts hidden and is shown only once column labels are set, which also
		// reduces getVisibleRows.
		add("Header", header = new ViewPanel());
		header.hide();
		
		// Create an initial set of rows
		rows = new Vector[40]; 

		numVisibleRows = nRows;
		vmargin = showRowDivs ? 1 : 0;
		pinned = new Vector();

		// Choose default colors for column labels and row data
		header.setForeground(Color.white);
		header.setBackground(new Color(70, 70, 170));
		viewport.setForeground(Color.black);
		viewport.setBackground(Color.white);

		// Context color properties, when present, override the defaults above.
		if ((color = Context.getColorProperty("Table.viewportBackground"))
				!= null)
			viewport.setBackground(color);
		if ((color = Context.getColorProperty("Table.viewportForeground"))
				!= null)
			viewport.setForeground(color);
		if ((color = Context.getColorProperty("Table.headerBackground"))
				!= null)
			header.setBackground(color);
		if ((color = Context.getColorProperty("Table.headerForeground"))
				!= null)
			header.setForeground(color);

		String version;

		// javaVersion selects how scrollbar maximums are computed. Any value other than "1.0" gets
		// the larger maximums.
		if ((version = (String)Context.getProperty("javaVersion")) != null)
			javaVersion = version;
	}


	public void addNotify()
	{
		super.addNotify();
		// Font metrics are read once the peer exists. Until then rowh and baseline keep their
		// earlier values.
		FontMetrics fm = getFontMetrics(font);

		if (fm != null)
		{
			baseline = fm.getAscent();
			// rowh includes vmargin above and below the text, and the row pitch used elsewhere is
			// rowh + vmargin. Font height 14 with row dividers on gives rowh 16 and a pitch of 17.
			// rowh keeps the vmargin that was current when it was computed here or in setFont.
			rowh = fm.getHeight() + (2 * vmargin);
		}

		fm = getFontMetrics(headerFont);

		if (fm != null)
			header.resize(100, fm.getHeight());
	}


	/**
	 * Return viewport (component containing row data)
	 *
	 * @return Viewport (instance of ViewPanel)
	 */
	public Component viewportArea()
	{
		return viewport;
	}
	
	
	/**
	 * Return header, the panel in which the column labels are drawn.
	 *
	 * @return Header panel
	 */
	public Component headerArea()
	{
		return header;
	}


	/**
	 * Scroll to given row and column. Use current scroll dimensions.
	 *
	 * @param col - Column as index into column list
	 * @param row - Row as index into rows list
	 */
	public void scrollTo(int col, int row)
	{
		// Determine if row and column positions are visible
		int nvcols = getVisibleColumns(firstcol, true);

		// The new left column is clamped so that the last columns still fill the view: at most
		// numColumns minus the columns fitting when counted back from the end.
		if (col < firstcol || col > firstcol + nvcols)
		{
			firstcol = Math.max(col, 0);
			nvcols = getVisibleColumns(numColumns, false);
			firstcol = Math.min(numColumns - nvcols, firstcol);
			hbar.setValue(firstcol);
			repaint();
		}

		int nvrows = getVisibleRows();

		if (row < firstrow || row >= firstrow + nvrows)
		{
			// Want specified row to be roughly centered
			firstrow = Math.max(row - nvrows/2, 0);
			// An out-of-view row is centred. Row 50 with 10 visible rows and 100 rows gives a top
			// row of 45. The min keeps the last page full.
			firstrow = Math.min(numRows - nvrows, firstrow);
			vbar.setValue(firstrow);
			repaint();
		}
	}


	/**
	 * Return virtual size in pixels which is set by the number of
	 * table entries.
	 *
	 * @return Dimension containing size in pixels
	 */
	public Dimension getScrollAreaSize()
	{
		int width = hmargin;

		for (int c = 0; c < numColumns; ++c)
			width += colInfo[c].width + hmargin;

		// Height is one pitch per row. Width adds hmargin before and after every column: three
		// columns of 50 with hmargin 10 give 190.
		int height = numRows * (rowh + vmargin);

		return new Dimension(width, height);
	}


	/**
	 * Set horizontal and vertical scrollbar values (position, thumb length,
	 * and increments). Register change with Layout manager.
	 */
	public void manageScrollbars()
	{
		// The vertical bar is computed first. If the horizontal bar then appears or disappears,
		// the row area height changes because getVisibleRows subtracts it, so the vertical bar is
		// computed again.
		manageVbar();

		if (manageHbar())
			manageVbar();
	}


	/**
	 * Set horizontal scrollbar related values. Return true if
	 * layout manager needs updated layout.
	 */
	private boolean manageHbar()
	{
		int min = 0;
		boolean needsUpdate = false;

		if (showHorzScrollbar)
		{
			int nc = getNumColumns();
			int nvcols = getVisibleColumns(0, true);

			if (nc > 1 && ((nc - nvcols) > 0))
			{
				// Might need to turn on horizontal scrollbar 
				if (!hbar.isVisible())
				{
					hbar.show(); 
					needsUpdate = true;
				}

				// Compute length for rows
				Dimension d1 = size();

				// Might need to adjust width for vertical scrollbar
				if (vbar != null && vbar.isVisible())
				{
					Dimension d2 = vbar.preferredSize();
					d1.width -= d2.width;
				}

				// Might need to adjust width for pinned column
				if (pinArea != null && pinArea.isVisible())
				{
					Dimension d2 = pinArea.preferredSize();
					d1.width -= d2.width;
				}

				// Current horizontal max
				int max = nc - getVisibleColumns(nc, false);

				// Non-1.0 AWT versions need the maximum one larger
				if (!javaVersion.equals("1.0"))
					max += 1;

				// Keep current bar position within range
				int hpos = Math.min(hbar.getValue(), max);

				// Set values for scrollbar
				hbar.setValues(hpos, 1, min, max);
				// max is the column count minus the columns that fit when counting back from the
				// last one. 10 columns with 4 fitting give 6, or 7 on non-1.0 versions. hpos was
				// clamped to it. Both increments are 1 so the bar moves one column at a time.
				hbar.setLineIncrement(1);
				hbar.setPageIncrement(1);

				// Scroll horizontally one column at a time
				setLeftColumn(hpos);
			}
			else
			{
				if (hbar.isVisible())
				{
					hbar.hide();
					hbar.setValue(0);
					setLeftColumn(0);
					needsUpdate = true;
				}
			}
		}

		return needsUpdate;
	}


	/**
	 * Set vertical scrollbar related values. Return true if
	 * layout manager needs updated layout.
	 */
	private boolean manageVbar()
	{
		int min = 0;
		boolean needsUpdate = false;

		if (showVertScrollbar)
		{
			// Might need to turn on vertical scrollbar
			int nrows = getNumRows();
			int nvrows = getVisibleRows();

			if ((nrows - nvrows) > 0)
			{
				if (!vbar.isVisible())
				{
					vbar.show(); 
					needsUpdate = true;
				}

				// Set values for scrollbar
				int vpos = vbar.getValue();
				// At least one row counts as visible so the thumb keeps a size. With 50 rows and
				// 20 visible, 1.0 gets a maximum of 30. Later versions get 50 with a visible
				// amount of 20, which also limits the value to 30. The page step is one screenful.
				int visible = Math.max(nvrows, 1);
				int max;

				// 1.0 AWT treats the maximum differently
				if (javaVersion.equals("1.0"))
					max = nrows - nvrows;
				else
					max = nrows;
					
				vbar.setValues(vpos, visible, min, max);
				vbar.setLineIncrement(1);
				vbar.setPageIncrement(visible);
				// setTopRow ignores values outside 0..numRows-1, so an out-of-range bar value
				// leaves firstrow as it was.
				setTopRow(vpos); 
			}
			else
			{
				if (vbar.isVisible())
				{
					vbar.hide();
					vbar.setValue(0);
					setTopRow(0);
					needsUpdate = true;
				}
			}
		}

		return needsUpdate;
	}


	/**
	 * Return preferred size for table showing the given number
	 * of rows, including the header height.
	 * 
	 * @param nvrows - Number of visible rows
	 */
	public Dimension preferredSize(int nvrows)
	{
		Dimension rv = getScrollAreaSize();
		// Width comes from the full scroll area, but height is replaced by nvrows rows plus the
		// header's current height.
		rv.height = nvrows * (rowh + vmargin);

		// Add in height of header bar
		if (header != null) 
		{
			Dimension d = header.size();
			rv.height += d.height;
		}

		return rv;
	}


	/**
	 * Return desired screen space for table. Use number of visible
	 * rows specified in constructor.
	 */
	public Dimension preferredSize()
	{
		// With no preferred row count the Scroller default applies.
		if (numVisibleRows > 0)
			return preferredSize(numVisibleRows);

		return super.preferredSize();
	}


	/**
	 * Append row to host vector. If this is the first row to be added,
	 * then use it to infer number of columns.
	 *
	 * @param v - Row containing data for column entries. If item isn't
	 * a String or Image, then it should support the toString() method.
	 */
	public synchronized void addRow(Vector v)
	{
		addRow(v, -1);
	}


	/**
	 * Insert row into host vector. If this is the first row to be added,
	 * then use it to infer number of columns.
	 *
	 * @param v - Row containing data for column entries. If item isn't
	 * a String or Image, then it should support the toString() method.
	 * @param index - Insertion slot (-1 for end of list)
	 */
	public synchronized void addRow(Vector v, int index)
	{
		// The row is copied into a new Vector, so later changes to v do not reach the table. The
		// elements themselves are shared.
		Vector d = new Vector();
		int n = 0;

		// Copy into local vector
		for (Enumeration e = v.elements(); e.hasMoreElements(); )
		{
			Object datum = e.nextElement();

			// Images set a minimum row height. rowh only grows here, and deleteRow does not reduce
			// it. Image.getHeight returns -1 while the height is unknown, which Math.max ignores.
			if (!(datum instanceof String) && datum instanceof Image)
                rowh = Math.max(rowh, ((Image)datum).getHeight(this));

			d.addElement(datum);
			++n;
		}

		// Update number of columns if first row
		if (numColumns == 0 && n > 0)
			setNumColumns(n);

		// Make more room if necessary
		if (numRows == rows.length)
		{
			Vector newRows[] = new Vector[rows.length + 100];
			System.arraycopy(rows, 0, newRows, 0, rows.length);
			rows = newRows;
		}

		// Ensure index value makes sense
		if (index < -1 || index >= numRows)
			index = -1;

		if (index != -1)
		{
			// Open a slot at the insertion index
			for (int j = numRows; j > index; --j)
				rows[j] = rows[j - 1];

			// Now insert into row list
			rows[index] = d;
			++numRows;
		}
		else
		{
			rows[numRows++] = d;
		}

		manageScrollbars();
		repaint();
	}


	/**
	 * Set list to passed value.
	 *
	 * @param newRows - Array containing rows
	 */
	public synchronized void setRows(Vector newRows[])
	{
		// Update table controls
		rows = newRows;
		// The caller's array is adopted without copying, and every element counts as a row, so it
		// must have no null slots. The selection is cleared because old indexes no longer apply.
		numRows = newRows.length;
		selected = new int[0];
		manageScrollbars();
		repaint();
	}


	/**
	 * Set the number of preferred visible rows
	 *
	 * @param nVisibleRows 	Number of visible rows
	 */
	public synchronized void setVisibleRows(int nVisibleRows)
	{
		numVisibleRows = nVisibleRows;
		invalidate();
	}


	/**
	 * Replace row at given index with replacement row
	 *
	 * @param v - Replacement row
	 * @param index - Target slot
	 */
	public synchronized void replaceRow(Vector v, int index)
	{
		// Do sanity check
		if (index < 0 || index >= numRows)
			return;

		// Unlike addRow, the vector is stored as given and is not scanned for images.
		rows[index] = v;
		repaint();
	}


	/**
	 * Delete row at given index
	 *
	 * @param index - Target slot
	 */
	public synchronized void deleteRow(int index)
	{
		// Do sanity check
		if (index < 0 || index >= numRows)
			return;

		// Shift rows down
		for (int k = index; k < (numRows - 1); ++k)
			rows[k] = rows[k + 1];

		// Clean up selected bookkeeping
		--numRows;

		// Remove the deleted index from the selection, then decrement every selected index above
		// it so each still names the same row. Selection {2, 5, 7} after deleting row 5 becomes
		// {2, 6}, in the same order.
		if (isSelected(index))
		{
			int shrunk[] = new int[selected.length - 1];
			int pos = 0;

			// Locate the deleted row within the selection list
			while (selected[pos] != index)
				++pos;

			// The search above always ends because isSelected confirmed the index. A selection
			// holding only the deleted row becomes an empty array.
			if (shrunk.length > 0)
			{
				System.arraycopy(selected, 0, shrunk, 0, pos);
				System.arraycopy(selected, pos + 1, 
					shrunk, pos, selected.length - (pos + 1));
			}

			selected = shrunk;
		}

		for (int k = 0; k < selected.length; ++k)
			if (index < selected[k])
				--selected[k];

		manageScrollbars();
		repaint();
	}


	/**
	 * Clear contents of list
	 */
	public synchronized void clear()
	{
		rows = new Vector[100];
		numRows = 0;
		selected = new int[0];
		manageScrollbars();
		repaint();
	}


	/**
	 * Return value at given row/col
	 *
	 * @param row 	Row number
	 * @param col 	Column number
	 *
	 * @return object. If it isn't a String object then its toString()
	 * method should be supported.
	 */
	public Object getItem(int row, int col)
	{
		return (rows[row]).elementAt(col);
	}


	/** Return font as Font */
	public Font getFont()
	{
		return font;
	}


	/** Return heading font as Font */
	public Font getHeaderFont()
	{
		return headerFont;
	}


	/**
	 * Return specific row as Vector
	 */
	public Vector getRow(int row)
	{
		return rows[row];
	}


	/**
	 * Return list of rows as array of Vectors. 
	 * Should not be modified by callers. 
	 */
	public Vector[] getRows()
	{
		// The backing array may be longer than getNumRows(), and slots past that count are not
		// rows.
		return rows;
	}


	/** Return number of columns */
	public int getNumColumns()
	{
		return numColumns;
	}


	/** Return number of rows */
	public int getNumRows()
	{
		return numRows;
	}


	/** Return the width of column x as an integer. */
	public int getColumnWidth(int x)
	{
		return colInfo[x].width;
	}


	/** Return the width of column x as an integer in chars. */
	public int getColumnWidthInChars(int x)
	{
		FontMetrics fm = (FontMetrics)getToolkit().getFontMetrics(font);

		// Integer division by the width of refChar: 100 pixels with an 'A' 7 pixels wide give 14.
		return colInfo[x].width / fm.charWidth(refChar);
	}


	/** Return the label of column x as a String. */
	public String getColumnLabel(int x)
	{
		return colInfo[x].label;
	}


	/** Return boolean that describes whether columns are resizable. */
	public boolean getColumnsResizable()
	{
		return columnsResizable;
	}


	/**
	 * Return maximum number of visible rows as int
	 */
	public int getVisibleRows()
	{
		Dimension d = size();

		// Might have to adjust for header
		if (header != null && header.isVisible())
		{
			Dimension d2 = header.preferredSize();
			d.height -= d2.height;
		}

		// Might have to adjust for horizontal scrollbar
		if (hbar != null && hbar.isVisible())
		{
			Dimension d2 = hbar.preferredSize();
			d.height -= d2.height;
		}

		int rv = 0;

		// rowh is 0 until font metrics are known. Otherwise 4 pixels are taken off the height
		// before dividing by the row pitch: 200 px tall, a 20 px header, rowh 16 and vmargin 0
		// give (180 - 4) / 16 = 11 rows.
		if (rowh > 0)
			rv = (d.height - 4) / (rowh + vmargin);

		return Math.max(rv, 0);
	}


	/**
	 * Set font for list data
	 *
	 * @param f - Font 
	 */
	public synchronized void setFont(Font f)
	{
		font = f;
		FontMetrics fm = getFontMetrics(f);

		if (fm != null)
		{
			baseline = fm.getAscent();
			rowh = fm.getHeight() + (2 * vmargin);
		}

		repaint();
	}


	/**
	 * Set font for column labels
	 *
	 * @param f - Font
	 */
	public synchronized void setHeaderFont(Font f)
	{
		headerFont = f;
		FontMetrics fm = getFontMetrics(f);

		if (fm != null)
			header.resize(100, fm.getHeight());

		// The parent lays out again so the new header height takes effect.
		if (getParent() != null)
			getParent().validate();

		repaint();
	}


	/**
	 * Display passed object. Convert object to string if it isn't a string.
	 *
	 * @param row - List row
	 * @param col - List column
	 * @param o - Object to display
	 */
	public synchronized void setItem(int row, int col, Object o)
	{
		if (row < 0 || row >= numRows)
			return; 
		(rows[row]).setElementAt(o, col);
		repaint();
	}


	/**
	 * Define column label and related parameters, including label
	 * value and horizontal alignment. Data displayed under column
	 * is left justified and set to default widths.
	 *
	 * @param col	Column number (>= 0).
	 * @param label	Column heading.
	 *
	 * @exception IllegalArgumentException if requested column is invalid
	 */
	public synchronized void setColumnLabel(int col, String label)
	{
		if (col < 0 || col > (numColumns - 1))
		{
			throw new 
			IllegalArgumentException("Column number out of range: " + col);
		}

		FontMetrics fm = getFontMetrics(headerFont);

		colInfo[col].label = label;
		// Each label call resets the column width to the label width plus 5 pixels and the
		// alignment to LEFT, so custom widths must be set after the labels. Showing the header
		// reduces the visible row count.
		colInfo[col].width = fm.stringWidth(label) + 5;
		colInfo[col].align = ALIGNMENT.LEFT;
		header.show();
	}

	/**
	 * Define column labels and related parameters, including label
	 * value and horizontal alignment. Data displayed under columns
	 * is left justified and set to default widths.
	 *
	 * @param labels Vector containing column label values.
	 */
	public synchronized void setColumnLabels(Vector labels)
	{
		// Create font metrics so that we can determine string widths
		FontMetrics fm = getToolkit().getFontMetrics(headerFont);
		// setNumColumns keeps existing entries for surviving columns and creates fresh ones for
		// new columns; all are then overwritten here.
		setNumColumns(labels.size());

		for (int i = 0; i < labels.size(); ++i)
		{
			String label = (String)labels.elementAt(i);

			// Install column name and default alignment/width info
			colInfo[i].label = label;
			colInfo[i].width = fm.stringWidth(label) + 5;
			colInfo[i].align = ALIGNMENT.LEFT;
		}

		header.show();
	}


	/**
	 * Set number of columns in table
	 *
	 * @param numColumns - Number of columns
	 *
	 * @exception IllegalArgumentException if argument is invalid
	 */
	public synchronized void setNumColumns(int numColumns)
	{
		// Do sanity checks
		if (numColumns < 1)
		{
			throw new 
			IllegalArgumentException("Number of columns less than one");
		}

		// Growing from 3 to 5 columns keeps entries 0..2 and adds 3 and 4. Shrinking to 2 drops
		// entry 2.
		ColumnData newcols[] = new ColumnData[numColumns];
		int last = Math.min(numColumns, this.numColumns);

		for (int i = 0; i < last; ++i)
			newcols[i] = colInfo[i];

		for (int i = this.numColumns; i < numColumns; ++i)
			newcols[i] = new ColumnData();

		this.numColumns = numColumns;
		colInfo = newcols;
	}


	/**
	 * Define column width (pixels).
	 *
	 * @param col Column number (>= 0).
	 * @param width column width (pixels).
	 *
	 * @exception IllegalArgumentException if requested column is invalid
	 */
	public synchronized void setColumnWidth(int col, int width)
	{
		if (col < 0 || col > (numColumns - 1))
		{
			throw new 
			IllegalArgumentException("Column number out of range: " + col);
		}

		colInfo[col].width = width;
	}


	/**
	 * Define column width (pixels) and horizontal alignment.
	 *
	 * @param col Column number (>= 0).
	 * @param width column width (pixels).
	 *
	 * @exception IllegalArgumentException if requested column is invalid
	 */
	public synchronized void setColumnWidth(int col, 
											int width, 
											ALIGNMENT align)
	{
		if (col < 0 || col > (numColumns - 1))
		{
			throw new 
			IllegalArgumentException("Column number out of range: " + col);
		}

		colInfo[col].width = width;
		colInfo[col].align = align;
	}


	/**
	 * Set width for specific column in characters
	 *
	 * @param col Column to set
	 * @param width Width in characters
	 *
	 * @exception IllegalArgumentException if requested column is invalid
	 */
	public synchronized void setColumnWidthInChars(int col, int width)
	{
		if (col < 0 || col > (numColumns - 1))
		{
			throw new 
			IllegalArgumentException("Column number out of range: " + col);
		}

		FontMetrics fm = 
			(FontMetrics)getToolkit().getFontMetrics(font);

		// The inverse of getColumnWidthInChars. A round trip can lose the remainder pixels.
		colInfo[col].width = width * fm.charWidth(refChar);
	}


	/**
	 * Define column width (in characters) and horizontal alignment.
	 *
	 * @param col Column number (>= 0).
	 * @param width column width (characters).
	 *
	 * @exception IllegalArgumentException if requested column is invalid
	 */
	public synchronized void setColumnWidthInChars(int col, 
											int width, 
											ALIGNMENT align)
	{
		setColumnWidthInChars(col, width);
		colInfo[col].align = align;
	}


	/**
	 * Make column headers resizable via mouse actions
	 *
	 * @param value Boolean flag
	 */
	public synchronized void setColumnsResizable(boolean value)
	{
		columnsResizable = value;

		// If this value is false then we shouldn't be setting the
		// cursor
		if (!columnsResizable)
		{
			// Clears a resize cursor that may still be showing from hovering.
			Frame f = Util.findFrame(this);

			if (f != null)
				f.setCursor(Frame.DEFAULT_CURSOR);
		}
	}


	/**
	 * Show/hide column dividers 
	 *
	 * @param value Boolean flag
	 */
	public void showColumnDividers(boolean value)
	{
		if (value != showColDivs)
		{
			showColDivs = value;
			repaint();
		}
	}


	/**
	 * Show/hide row dividers 
	 *
	 * @param value Boolean flag
	 */
	public void showRowDividers(boolean value)
	{
		if (value != showRowDivs)
		{
			showRowDivs = value;
			// The row pitch changes at once. rowh keeps its old vmargin until setFont runs again.
			vmargin = showRowDivs ? 1 : 0;
			repaint();
		}
	}


	/**
	 * Show/hide horizontal scrollbar.
	 *
	 * @param value Boolean flag
	 */
	public void showHorizontalScrollbar(boolean value)
	{
		showHorzScrollbar = value;

		if (showHorzScrollbar)
			hbar.show();
		else
			hbar.hide();
	}


	/**
	 * Show/hide vertical scrollbar.
	 *
	 * @param value Boolean flag
	 */
	public void showVerticalScrollbar(boolean value)
	{
		showVertScrollbar = value;

		if (showVertScrollbar)
			vbar.show();
		else
			vbar.hide();
	}


	/**
	 * Return index of single selected row. If more than
	 * one row is selected then -1 is returned.
	 *
	 * @return Index of selected row (-1 if none selected)
	 */
	public synchronized int getSelectedIndex()
	{
		int rv = -1;
		int indexes[] = getSelectedIndexes();

		// Both zero and several selected rows give -1.
		if (indexes.length == 1)
			rv = indexes[0];

		return rv;
	}


	/**
	 * Return selected list indexes
	 *
	 * @return Selected indexes (non-null)
	 */
	public synchronized int[] getSelectedIndexes()
	{
		// Returns the table's own array, not a copy. select and deselect replace it with a new
		// array, while deleteRow changes entries in place.
		return selected;
	}


	/**
	 * Return Vector array containing selected rows
	 *
	 * @return Array (non-null) of selected rows
	 */
	public synchronized Vector[] getSelectedRows()
	{
		int indexes[] = getSelectedIndexes();
		Vector selectRows[] = new Vector[indexes.length];

		for (int k = 0; k < indexes.length; ++k)
			selectRows[k] = rows[indexes[k]];

		return selectRows;
	}


	/**
	 * Set specific row to selected, and post LIST_SELECT.
	 *
	 * @param index 	Index of row (0-based).
	 */
	public synchronized void select(int index)
	{
		select(index, true);
	}


	/**
	 * Select specified row and optionally post a LIST_SELECT event. 
	 *
	 * @param index Index of row (0-based).
	 * @param notify Boolean flag for event notify
	 */
	public synchronized void select(int index, boolean notify)
	{
		Graphics vg = viewport.getGraphics();
		Graphics pg = null;

		// Do sanity check ...
		if (index < 0 || index >= numRows)
			return;

		// Check to see if index already selected
		for (int i = 0; i < selected.length; ++i)
		{
			// Selecting an already selected row does nothing and posts no event.
			if (selected[i] == index)
				return;
		}

		if (pinArea != null)
			pg = pinArea.getGraphics();

		// In single-selection mode the previous row is un-highlighted and replaced. In multiple
		// mode the index is appended, so selected keeps the selection order.
		if (!multipleSelections)
		{
			// Deselect previous selection
			if (selected.length > 0)
				highlight(selected[0], false, vg, pg);
			selected = new int[1]; 
			selected[0] = index;
		}
		else
		{
			// Otherwise, add selection
			int oldsel[] = selected;
			selected = new int[oldsel.length + 1];
			System.arraycopy(oldsel, 0, selected, 0, oldsel.length);
			selected[oldsel.length] = index;
		}

		// Show new selection
		highlight(index, true, vg, pg);
		drawDividers(vg);

		// Post LIST_SELECT
		if (notify)
		{
			// The event argument is the row index as an Integer.
			Event e = new Event(this, System.currentTimeMillis(),
							Event.LIST_SELECT, 0, 0, 0, 0, new Integer(index));
			deliverEvent(e);
		}
	}


	/**
	 * Deselect specified row and post a LIST_DESELECT event.
	 *
	 * @param index Index of row (0-based).
	 */
	public synchronized void deselect(int index)
	{
		// Only a selected row is redrawn, removed and reported with LIST_DESELECT. Other indexes
		// are ignored.
		for (int i = 0; i < selected.length; ++i)
		{
			if (selected[i] == index)
			{
	    		Graphics vg = viewport.getGraphics();
				Graphics pg = null;

				if (pinArea != null)
					pg = pinArea.getGraphics();

				highlight(index, false, vg, pg);
				drawDividers(vg);

				// Remove the index from the selection array
				int shrunk[] = new int[selected.length - 1];

				// Copy entries before and after the removed one
				System.arraycopy(selected, 0, shrunk, 0, i);
				System.arraycopy(selected, i + 1, shrunk, i, 
						selected.length - (i + 1));
				selected = shrunk; 

				// Post deselection
				Event e = new Event(this, System.currentTimeMillis(),
								Event.LIST_DESELECT, 0, 0, 0, 0, new Integer(index));
				deliverEvent(e);
				return;
			}
		}
	}


	/**
	 * Deselect all selected rows 
	 */
	public synchronized void deselectAll()
	{
		// No LIST_DESELECT events are posted here.
		selected = new int[0];
		repaint();
	}


	/**
	 * Is nth index selected. 
	 *
	 * @param i Index of row (0-based).
	 * @return True if row is currently selected
	 */
	public synchronized boolean isSelected(int i)
	{
	    int idx[] = getSelectedIndexes();

	    for (int j = 0; j < idx.length; ++j)
			if (idx[j] == i)
			    return true;

	    return false;
	}


	/** Return true if the table is configured to allow multiple selections. */
	public boolean allowsMultipleSelections()
	{
		return multipleSelections;
	}


	/** Set multipleSelections to given flag */
	public synchronized void setMultipleSelections(boolean m)
	{
		if (m != multipleSelections)
		{
			multipleSelections = m;
			// Switching mode clears the selection, so a single-selection table never starts with
			// several rows.
			selected = new int[0];
      		repaint();
		}
	}


	/**
	 * Make given row visible 
	 *
	 * @param index Index of row (0-based)
	 */
	public void makeRowVisible(int index)
	{
		scrollTo(firstcol, index);
	}


	/**
	 * Pin column so that it's always displayed. Used to
	 * display row headings that stay on screen.
	 */
	public void pinColumn(int colnum)
	{
		// Do sanity test
		if (colnum < 0 || colnum >= numColumns || isPinned(colnum))
			return;

		pinned.addElement(new Integer(colnum));

		if (pinArea == null)
			add("Pin", pinArea = new ViewPanel());

		// Adjust resize geometry to account for pinned columns
		int w = 0;

		for (int i = 0; i < pinned.size(); ++i)
		{
			int pcolnum = ((Integer)pinned.elementAt(i)).intValue();
			// The pin area width is hmargin plus each pinned column's width and margin. Pinned
			// columns of 60 and 40 with hmargin 10 give 130.
			w += colInfo[pcolnum].width + hmargin; 
		}

		pinArea.resize(w + hmargin, 100); 
		pinArea.show();
		validate();

		// Repaint backing store
		Dimension d = size();
		getGraphics().clearRect(0, 0, d.width, d.height);
		// Drop the pin buffer so paint recreates it at the new pin area size.
		pinBuffer = null;
	}


	/**
	 * Unpin column so that it's displayed normally in scrolling area.
	 */
	public void unpinColumn(int colnum)
	{
		// Do sanity tests
		if (colnum < 0 || colnum >= numColumns || !isPinned(colnum))
	    	return;

		// Integer equality is by value, so a new Integer matches the stored one.
		pinned.removeElement(new Integer(colnum));

		// Might leave a zero-length pin area, adjust
		if (pinned.isEmpty())
		{
	    	// The pin area is removed once no column is pinned. Drawing code treats a null pinArea
	    	// as having no pinned columns.
	    	remove(pinArea);
	    	pinArea = null;
	    	pinBuffer = null;
		}
		else
		{
	    	// Need to resize pin area to account for last columns pinned
	    	int w = 0;

	    	for (int i = 0; i < pinned.size(); ++i)
			{
				int pcolnum = ((Integer)pinned.elementAt(i)).intValue();
				w += colInfo[pcolnum].width + hmargin;
	    	}

	    	pinArea.resize(w + hmargin, 100);
		}

		validate();
	}


	/** Return true if given column is pinned. */
	public synchronized boolean isPinned(int colnum)
	{
		return pinned.contains(new Integer(colnum));
	}


	/**
	 * Paint table using offscreen backing stores for the viewport,
	 * header and pinned area.
	 */
	public void paint(Graphics g)
	{
		Graphics pg = null;
		Rectangle bounds = viewport.bounds();

		// Highlight area of table
		g.setColor(getBackground());
		// The bevel is drawn 2 pixels outside the viewport bounds on each side.
		drawBevelRect(g, bounds.x - 2, bounds.y - 2, 
			bounds.width + 4, bounds.height + 4, 2, false);

		// Create backing store if necessary
		if (viewBuffer == null)
		{
			// Buffers are created lazily and dropped by reshape, so they match the current
			// viewport size. The header buffer is one row pitch tall.
			Dimension dim = viewport.size();
			viewBuffer = createImage(dim.width, dim.height);
			headerBuffer = createImage(dim.width, rowh + vmargin);
		}

		if (pinArea != null && pinBuffer == null)
		{
			Dimension d = pinArea.size();
			pinBuffer = createImage(d.width, d.height);
    	}

		Graphics hg = headerBuffer.getGraphics();
		drawHeader(hg);
		hg.dispose();

		// Populate backing store
		Dimension d = viewport.size();
		Graphics bg = viewBuffer.getGraphics();
		bg.setColor(viewport.getBackground());
		bg.fillRect(0, 0, d.width, d.height);
		
		// Translate graphics port for scrolling
		bg.translate(scrollx, 0);

		if (pinArea != null)
		{
			// Pinned columns are not scrolled
			Dimension dpinned = pinArea.size();
			pg = pinBuffer.getGraphics();
			pg.setColor(getBackground());
			pg.fillRect(0, 0, dpinned.width, dpinned.height);
		}

		// Now draw list
		drawList(bg, pg);

		// Highlight selections on top of row painting
		for (int i = 0; i < selected.length; ++i)
			highlight(selected[i], true, bg, pg);

		// Dividers are drawn last so the highlight fills do not cover them.
		drawDividers(bg);
		bg.dispose();

		if (pg != null)
			pg.dispose();

		// Now replace stuff on screen
		Graphics sg = header.getGraphics();
		sg.drawImage(headerBuffer, 0, 0, this);
		sg.dispose();

		if (pinArea != null)
		{
			sg = pinArea.getGraphics();
			sg.drawImage(pinBuffer, 0, 0, this);
			sg.dispose();
		}

		sg = viewport.getGraphics();
		sg.drawImage(viewBuffer, 0, 0, this);
		sg.dispose();
	}


	/**
	 * Prevent repainting background between paints.
	 */
	public void update(Graphics g)
	{
		// Calling paint directly skips the background clear done by the default update. paint
		// covers every area from its buffers.
		paint(g);
	}


	/**
	 * Discard backing stores so they are recreated at the new size.
	 */
	public void reshape(int x, int y, int width, int height)
	{
		// Any size change discards all backing images.
		super.reshape(x, y, width, height);
		headerBuffer = null;
		viewBuffer = null;
		pinBuffer = null;
	}


	/** Handle user events, and map to list actions */
	public boolean handleEvent(Event e)
	{
		viewport.location();
		int orient = 0, min = 0, max = 0;
		int visible = 0, ls = 0, ps = 0, value = 0;

		// Standardize scroll parameters for scroll events
		if (e.id == Event.SCROLL_ABSOLUTE || 
			e.id == Event.SCROLL_PAGE_UP ||
			e.id == Event.SCROLL_PAGE_DOWN ||
			e.id == Event.SCROLL_LINE_UP ||
			e.id == Event.SCROLL_LINE_DOWN)
		{
			// Scrollbar values are read only for scroll event ids; for other events they stay 0.
			orient = ((Scrollbar)e.target).getOrientation();
			min = ((Scrollbar)e.target).getMinimum();
			max = ((Scrollbar)e.target).getMaximum();
			visible = ((Scrollbar)e.target).getVisible();
			ls = ((Scrollbar)e.target).getLineIncrement();
			ps = ((Scrollbar)e.target).getPageIncrement();
		}

		switch (e.id)
		{
		case Event.KEY_PRESS:
		case Event.KEY_ACTION:
	    	return keyPress(e, e.key);

		case Event.MOUSE_DOWN:
	    	return pointerDown(e, e.x, e.y);

		case Event.MOUSE_UP:
	    	return pointerUp(e, e.x, e.y);

		case Event.MOUSE_MOVE:
	    	return pointerMove(e, e.x, e.y);

		case Event.MOUSE_EXIT:
	    	return pointerExit(e, e.x, e.y);

		case Event.MOUSE_DRAG:
	    	return pointerDrag(e, e.x, e.y);

		case Event.SCROLL_LINE_UP:
			if (orient == Scrollbar.VERTICAL)
			{
				if (firstrow > 0)
				{
					firstrow -= ls;
					scrollRows(-ls);
				}
			}
			else 
			{
				if (firstcol > 0)
				{
					firstcol -= ls; 

					// Pinned columns never become the first scrolled column, so keep stepping past
					// them; the same holds for the line-down case.
					while (isPinned(firstcol))
						--firstcol;
					repaint();
				}
			}
			break;

		case Event.SCROLL_LINE_DOWN:
			if (orient == Scrollbar.VERTICAL)
			{
				if (firstrow < max)
				{
					firstrow += ls; 
					scrollRows(ls);
				}
			}
			else 
			{
				if (firstcol < max)
				{
					firstcol += ls; 

					while (isPinned(firstcol))
						++firstcol;
					repaint();
				}
			}
			break;

		case Event.SCROLL_PAGE_UP:
			if (orient == Scrollbar.VERTICAL)
	    	{
				firstrow = Math.max(firstrow - ps, min); 
	    	}
			else 
			{
				// Try to display as many cols as possible
				int nvcols = getVisibleColumns(firstcol - 1, false);
				// Page left by as many columns as fit when counting back from the column before
				// firstcol, never past min, then step further left over pinned columns.
				int newFirst = Math.max(firstcol - nvcols, min);

				// Make sure we don't scroll to a pinned column
				while (newFirst > min && isPinned(newFirst))
					--newFirst;

				setLeftColumn(newFirst);
			}
			repaint();
			break;

		case Event.SCROLL_PAGE_DOWN:
			if (orient == Scrollbar.VERTICAL)
			{
				// On non-1.0 versions the vertical maximum is numRows rather than numRows minus
				// visible rows, so the page step is capped at max - ps. With 50 rows and a page of
				// 20 the top row is at most 30.
				if (javaVersion.equals("1.0"))
					firstrow = Math.min(firstrow + ps, max);
				else
	   				firstrow = Math.min(firstrow + ps, max - ps);
			}
			else
			{
				// Try to display as many cols as possible
				int nvcols = getVisibleColumns(firstcol, true);
				int newFirst;

				// Same offset for columns: the non-1.0 maximum is one larger, so the last valid
				// left column is max - 1.
				if (javaVersion.equals("1.0"))
					newFirst = Math.min(firstcol + nvcols, max);
				else
					newFirst = Math.min(firstcol + nvcols, max - 1);

				// Make sure we don't scroll to a pinned column
				while (newFirst < (max - 1) && isPinned(newFirst))
					++newFirst;

				setLeftColumn(newFirst);
			}
			repaint();
			break;

		case Event.SCROLL_ABSOLUTE:
			// Could come from a mouse event, argument is an Integer
			if (e.target instanceof Scrollbar)
				value = ((Scrollbar)e.target).getValue();
			else
	    		value = ((Integer)e.arg).intValue();

			if (orient == Scrollbar.VERTICAL)
			{
				// nvis is the signed distance in rows. A jump shorter than a screenful reuses
				// pixels through scrollRows, and a longer one repaints everything. firstrow is set
				// first because scrollRows reads it.
				int nvis = value - firstrow;
				firstrow = value;

				if (Math.abs(nvis) < getVisibleRows())
					scrollRows(nvis);
				else
					repaint();
			}
			else 
			{
				// Account for horizontal scrolling via pinned items
				int count = 0;
				firstcol = -1;
				
				// The scrollbar value counts unpinned columns only, so walk column indexes until
				// value + 1 unpinned ones are passed. With column 0 pinned and value 2, the
				// unpinned columns are 1, 2 and 3, and firstcol ends at 3.
				while (count <= value)
				{
					++firstcol;

					if (!isPinned(firstcol))
						++count;
				}

				repaint();
			}
			break;

		default:
			return super.handleEvent(e);
		}

		// Handled scroll events return false, so in the AWT 1.0 event model they are still passed
		// on to the parent.
		return false;
	}


	/**
	 * Scroll specified number of rows up or down.
	 */
	private void scrollRows(int nrows)
	{
		Dimension d = viewport.size();
		Graphics vg = viewport.getGraphics();
		Graphics pg = null;
		Dimension pd = null;
		int firstvis, lastvis;
		int nvisrows = getVisibleRows();

		if (pinArea != null)
		{
			pd = pinArea.size();
			pg = pinArea.getGraphics();
		}

		// Update port. Move area up or down depending
		// on direction of scroll. Position to redraw area
		// according to scroll direction
		int srcy = -nrows * (rowh + vmargin);
		// Existing pixels are shifted by nrows row pitches with copyArea, and only the exposed
		// strip is redrawn. With pitch 17, 20 visible rows and nrows 3, 17 rows (289 px) are
		// copied 51 px up.
		int numPixels = (nvisrows - Math.abs(nrows)) * (rowh + vmargin);
		int redrawY;

		// Scrolling up exposes the top strip and scrolling down the bottom one. firstrow must
		// already hold the new top row when this runs.
		if (nrows < 0)
		{
			redrawY = 0;
			firstvis = Math.max(firstrow, 0);
			vg.copyArea(0, 0, d.width, numPixels, 0, srcy);

			if (pg != null)
				pg.copyArea(0, 0, pd.width, numPixels, 0, srcy);
		}
		else
		{
			// redrawY is a row slot, not pixels. Because firstrow has already moved, the first
			// newly exposed row is firstrow - nrows + nvisrows. Old top 10, nrows 3 and 20 visible
			// rows give firstrow 13 and firstvis 30, the row just below the old last visible row
			// 29.
			redrawY = nvisrows - nrows;
			firstvis = Math.min(firstrow - nrows + nvisrows, numRows - 1);
			vg.copyArea(0, -srcy, d.width, numPixels, 0, srcy);

			if (pg != null)
				pg.copyArea(0, -srcy, pd.width, numPixels, 0, srcy);
		}

		// Synchronize backing store
		Graphics bg = viewBuffer.getGraphics();
		bg.setColor(viewport.getBackground());
		bg.fillRect(0, redrawY * (rowh + vmargin), d.width, 
			Math.abs(nrows) * (rowh + vmargin));

		Graphics bg2 = null;

		if (pg != null)
		{
			bg2 = pinBuffer.getGraphics();
			bg2.setColor(getBackground());
			bg2.fillRect(0, redrawY * (rowh + vmargin), pd.width, 
				Math.abs(nrows) * (rowh + vmargin));
		}

		bg.setFont(font); 
		bg.setColor(viewport.getForeground());

		if (bg2 != null)
		{
			bg2.setFont(font); 
			bg2.setColor(viewport.getForeground());
		}

		int y = redrawY;
		lastvis = Math.min(firstvis + Math.abs(nrows), numRows);

		for (int i = firstvis; i < lastvis; ++i)
			drawRow(rows[i], (rowh + vmargin) * y++, bg, bg2);

		// Draw new selections in backing store
		for (int i = 0; i < selected.length; ++i)
		{
			if (selected[i] >= firstvis && selected[i] < lastvis)
				highlight(selected[i], true, bg, bg2);
		}

		// Now use backing store to update port area
		drawDividers(bg);
		// Only the freshly drawn strip is copied from the backing store; the rest of the port
		// already holds the shifted pixels.
		vg.clipRect(0, redrawY * (rowh + vmargin), d.width, 
			Math.abs(nrows) * (rowh + vmargin));
		vg.drawImage(viewBuffer, 0, 0, this);

		// Update pinned area too
		if (pg != null)
		{
			pg.clipRect(0, redrawY * (rowh + vmargin), pd.width, 
				Math.abs(nrows) * (rowh + vmargin));
			pg.drawImage(pinBuffer, 0, 0, this);
		}
	}


	/**
	 * Set cursor to default when mouse leaves the viewport while resizing.
	 */
	private boolean pointerExit(Event e, int x, int y)
	{
		// Leaving the viewport ends a resize without changing the column width.
		if (e.target == viewport && resizing)
		{
			Frame f = Util.findFrame(this);
	
			if (f != null)
	    		f.setCursor(Frame.DEFAULT_CURSOR);
			resizing = false;
		}

		return true;
	}


	/**
	 * See if pointer is in proper location to change cursor shape
	 */
	private boolean pointerMove(Event e, int x, int y)
	{
	    if (!columnsResizable)
		return true;

		// The cursor changes only on entering or leaving a resize zone. resizing is set while
		// hovering, so a following drag moves the line.
		if (inResizeArea(x, y))
		{
			if (!resizing)
			{
	    		Frame f = null;
	    	
	    		if ((f = Util.findFrame(this)) != null)
				{
		    		f.setCursor(Frame.E_RESIZE_CURSOR);
				}

	    		resizing = true;
			}
		}
		else
		{
	    	if (resizing)
			{
				Frame f = null;
	    	
	    		if ((f = Util.findFrame(this)) != null)
				    f.setCursor(Frame.DEFAULT_CURSOR);
				resizing = false;
			}
		}

		return true;
	}


	/**
	 * If in resize area then drag it around 
	 */
	private boolean pointerDrag(Event e, int x, int y)
	{
		if (resizing && x > startx)
		{
			// Redisplay resize region
			Graphics g = viewport.getGraphics();
			Rectangle r = viewport.bounds();

			// XOR drawing at the old endx erases the previous line before the new one is drawn.
			// The line only follows the pointer right of startx.
			g.setXORMode(Color.blue);
	    	g.drawLine(endx, 0, endx, r.height);
	    	// endx is kept in viewport coordinates.
	    	endx = x - r.x;
	    	g.drawLine(endx, 0, endx, r.height);
		}

		return true;
	}


	/**
	 * Determine where pointer is and highlight selection
	 */
	private boolean pointerDown(Event e, int x, int y)
	{
		Rectangle r = viewport.bounds();
		Rectangle pr = new Rectangle(); 
		Graphics g = viewport.getGraphics();

		// pr stays an empty rectangle when nothing is pinned, so only viewport presses count.
		// Presses below the last row are ignored.
		if (pinArea != null)
			pr = pinArea.bounds();

		// We only want to respond if the down-click occurs inside a table item
		if (!(r.inside(x, y) || pr.inside(x, y)) || 
				(firstrow + (y - r.y) / (rowh + vmargin)) > (numRows - 1))
			return true;

		// See if it's in column resize area
		if (columnsResizable && inResizeArea(x, y))
		{
	    	resizing = true;
	    	g.setXORMode(Color.blue);
	    	g.drawLine(endx, 0, endx, r.height);
		}
		else	
		{
			// Show downclick selection
			int newIndex = (firstrow + (y - r.y) / (rowh + vmargin));
			// The row is firstrow + (y - viewport top) / pitch: pitch 17, 50 px below the top and
			// firstrow 10 give row 12. select posts no event here, so the only LIST_SELECT for
			// this press is the one below carrying the click count.
			select(newIndex, false);

			// Figure out if it was a double click
			Event evt = new Event(this, e.when, Event.LIST_SELECT, e.x, e.y, 
				e.key, e.modifiers, new Integer(newIndex));
			evt.clickCount = e.clickCount;

			// A second press on the same row within 500 ms is reported as a double click, whatever
			// click count the platform gave.
			if ((e.when - _lastTime) < 500 && newIndex == _lastIndex)
		    	evt.clickCount = 2;

			_lastTime = e.when;
			_lastIndex = newIndex;
			deliverEvent(evt);
		}

		return true;
	}


	/**
	 * Handle pointer up. If in resizing mode then incorporate any
	 * resize changes into the column width.
	*/
	private boolean pointerUp(Event e, int x, int y)
	{
		if (resizing)
		{
			Graphics g = viewport.getGraphics();
			Dimension d = viewport.size();
			// In XOR mode, drawing the line again at endx erases it.
			g.setXORMode(Color.blue);
			g.drawLine(endx, 0, endx, d.height);
			// The new width runs from the column's left edge to the drag line, minus half a
			// margin. startx 10 and endx 135 with hmargin 10 give 120.
			setColumnWidth(resizeColumn, (endx - startx) - hmargin/2);
			Frame f;

			if (!inResizeArea(x, y) && (f = Util.findFrame(this)) != null)
	    		f.setCursor(Frame.DEFAULT_CURSOR);

			resizing = false;
			
			// Now, update scrollbar and force a repaint
			manageScrollbars();
			repaint();
		}

		return true;
	}


	/** 
	 * Key presses are not handled by the table.
	 */
	private boolean keyPress(Event e, int key)
	{
		// Returning false leaves key events unhandled, for the container to process.
		return false;
	}


	/** Set top row of scrolling area to first to match given value. */
	private synchronized void setTopRow(int value)
	{
		// Values outside the row range are ignored.
		if (value >= 0 && value < numRows)
		{
			firstrow = value;
			vbar.setValue(value); 
			repaint();
		}
	}


	/** Set left column of scrolling area to column matching given value. */
	private synchronized void setLeftColumn(int value)
	{
		// Values outside the column range are ignored.
		if (value >= 0 && value < numColumns)
		{
			firstcol = value; 
			hbar.setValue(value); 
			repaint();
		}
	}


	/** 
	 * Return number of columns visible given a starting
	 * position and direction.
	 */
	private int getVisibleColumns(int start, boolean forward)
	{
		Dimension d = size();

		// Might have to adjust for vertical scrollbar
		if (vbar != null && vbar.isVisible())
		{
			Dimension d2 = vbar.preferredSize();
			d.width -= d2.width;
		}

		// Might have to adjust for pinned column
		if (pinArea != null && pinArea.isVisible())
		{
			Dimension d2 = pinArea.preferredSize();
			d.width -= d2.width;
		}

		// start is clamped into the column range. Only unpinned columns count, and counting stops
		// before the first one that would pass the width less 4 pixels. 300 px wide, hmargin 10
		// and columns of 100 give 110, 220, then 330 over 296, so 2.
		if (numColumns == 0)
			return 0;
		if (start < 0)
	    	start = 0;
		if (start > numColumns - 1)
	    	start = numColumns - 1;

		int rv = 0;
		int x = start, fw = 0;
		boolean done = false;
		int incr = forward ? 1 : -1;

		while (!done)
		{
	    	if (!isPinned(x))
			{
				fw += hmargin + colInfo[x].width; 

				// Subtract a few pixels from right boundary
				// so that there's no overlap with vertical scrollbar
				if (fw > (d.width - 4))
					return rv;
				++rv;
			}

			x += incr;

			if (forward)
				done = (x > (numColumns - 1));
			else
				done = (x < 0);
		}

		return rv;
	}


	/**
	 * Toggle given row to selected/unselected state.
	 *
	 * @param row 	Row number (>= 0).
	 * @param select 	True if row should be highlighted.
	 * @param g - Graphics port for viewport
	 * @param otherG - Graphics port for pinned area, if any
	 */
	private void highlight(int row, boolean select, Graphics g, Graphics otherG)
	{
		// Rows below the visible window are skipped. Rows above firstrow get a negative y and fall
		// outside the port.
		Dimension d = viewport.size();

		// Do sanity check
		if (row < 0 || row > (firstrow + getVisibleRows()))
			return;

		Color fg;
		Color bg;

		// If selected then highlight selected row
		if (select)
		{
			// Selected rows are drawn in inverse video, filled in the foreground color with text
			// in the background color. Deselecting restores the normal colors.
			fg = viewport.getForeground();
			bg = viewport.getBackground();
		}
		else
		{
			fg = viewport.getBackground();
			bg = viewport.getForeground();
		}

		// Fill in rectangle and change color to background color
		g.translate(0, 0);
		Rectangle rowRect = new Rectangle(
			0, (row - firstrow) * (rowh + vmargin), d.width, rowh);
		g.setColor(fg);
		g.fillRect(rowRect.x, rowRect.y, rowRect.width, rowRect.height);
		g.setColor(bg);
		g.translate(scrollx, 0);
		g.setFont(font);

		// Do pinned area too
		if (otherG != null)
		{
			Dimension pd = pinArea.size();
			otherG.setColor(fg);
			otherG.fillRect(
				rowRect.x, rowRect.y, pd.width, rowRect.height);
			otherG.setColor(bg);
			otherG.setFont(font);
		}

		// Draw row text
		drawRow(rows[row], rowRect.y, g, otherG);
	}


	/** Do generic task of drawing single row */
	private void drawRow(Vector rowdata, int y, Graphics g, Graphics otherG)
	{
		// Create font metrics so that we can determine string widths
		FontMetrics fm = getToolkit().getFontMetrics(font);

		Object o = null;
		int fh = fm.getHeight(); 
		int x1 = hmargin;
		int x2 = hmargin;
		int x = 0;

		for (int col = 0; col < numColumns; ++col)
		{
			try
			{
				// Vector.elementAt throws ArrayIndexOutOfBoundsException past the row's end, so a
				// short row stops drawing there.
				o = rowdata.elementAt(col);
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				break;
			}

			Graphics gs = null;

			// Pinned cells go to otherG with their own x. Unpinned cells left of firstcol are
			// skipped without advancing x1, so firstcol draws at hmargin. Each cell is clipped to
			// its column width on a copy of the graphics.
			if (isPinned(col))
			{
				gs = otherG.create(); 
	    		gs.translate(x2, y);
			}
			else 
			{
				// Row is horizontally scrolled
				if (col < firstcol)
			    	continue;
				gs = g.create(); 
				gs.translate(x1, y);
			}

			// Need to create small clipregion so that text isn't
			// bigger than column width
			gs.clipRect(0, 0, colInfo[col].width, rowh);

			// Display one of text or image
			if (o instanceof Image)
			{
				int iw = ((Image)o).getWidth(this);
				int ih = ((Image)o).getHeight(this);

				if (colInfo[col].align == ALIGNMENT.LEFT)
					x = 0; 
				else if (colInfo[col].align == ALIGNMENT.CENTER)
					x = (colInfo[col].width - iw) / 2;
				else if (colInfo[col].align == ALIGNMENT.RIGHT)
					x = colInfo[col].width - iw;

				gs.drawImage((Image)o, x, (rowh - ih) / 2, this);
			}
			else
			{
				String s; 

				if (o instanceof String)
					s = (String)o;
				else
					s = o.toString();

				int sw = fm.stringWidth(s);

				if (colInfo[col].align == ALIGNMENT.LEFT)
					x = 0; 
				else if (colInfo[col].align == ALIGNMENT.CENTER)
					x = (colInfo[col].width - sw) / 2;
				else if (colInfo[col].align == ALIGNMENT.RIGHT)
					x = colInfo[col].width - sw;

				// Text is centred vertically. rowh 20, font height 14 and ascent 11 put the
				// baseline at 3 + 11 = 14.
				gs.drawString(s, x, (rowh - fh) / 2 + baseline);
			}

			gs.dispose();

			// Advance to next viewport area
			if (isPinned(col))
			{
				x2 += colInfo[col].width + hmargin;
			}
			else
			{
				x1 += colInfo[col].width + hmargin;
			}
		}
	}


	/** Do generic task of drawing rows */
	private void drawList(Graphics g, Graphics otherG)
	{
		// Set table and string params every repaint so we don't have
		// to do this for every drawString call.
		int y = 0;

		g.setFont(font);
		g.setColor(viewport.getForeground());

		if (otherG != null)
		{
	    	otherG.setFont(font);
	    	otherG.setColor(viewport.getForeground());
		}

		// Draws at most one screenful from firstrow, and fewer at the end of the list.
		int endrow = Math.min(firstrow + getVisibleRows(), numRows);

		for (int i = firstrow; i < endrow; ++i)
			drawRow(rows[i], (rowh + vmargin) * y++, g, otherG);
	}


	/** Do work of drawing header in the header panel */
	private void drawHeader(Graphics g)
	{
		int fx = 0, fy = 0;
		int xn = hmargin + 2, xo = hmargin + 2; 
	
		// Create font metrics so that we can determine  
		// string widths
		FontMetrics fm = getToolkit().getFontMetrics(headerFont);

		// Now draw column headers
		if (header == null || !header.isVisible())
			return;

		// Port dimensions are vital
		Rectangle vr = viewport.bounds();
		// Unpinned labels are offset by the viewport x and scrollx so they line up with their
		// data. Label positions start at hmargin + 2.
		Rectangle br = header.bounds();
		g.setColor(header.getBackground());
		g.fillRect(0, 0, br.width, br.height);
		g.setFont(headerFont);
		fy = fm.getAscent();

		for (int col = 0; col < numColumns; ++col)
		{
	    	String lab = colInfo[col].label;
	    	int sw = fm.stringWidth(lab);
	
			// Align column label within column's boundaries
	    	if (colInfo[col].align == ALIGNMENT.LEFT)
				fx = 0; 
	    	else if (colInfo[col].align == ALIGNMENT.CENTER)
				fx = (colInfo[col].width - sw) / 2;
	    	else if (colInfo[col].align == ALIGNMENT.RIGHT)
				fx = colInfo[col].width - sw;
	
			g.setColor(header.getForeground());
			Graphics gs = g.create();

			if (isPinned(col))
			{
				gs.translate(xo, 0);
			}
			else
			{
				if (col < firstcol)
		    		continue;
				gs.translate(vr.x + scrollx + xn, 0);
			}

			gs.clipRect(0, 0, colInfo[col].width, rowh);
	
			gs.drawString(lab, fx, fy);
			gs.dispose();

			// Advance to next viewport area
			if (isPinned(col))
			{
				xo += colInfo[col].width + hmargin;
			}
			else
			{
				// Draw column divider
				if (showColDivs)
				{
					// The divider sits half a margin past the column's right edge.
					int dx = xn + colInfo[col].width + hmargin/2;
					g.setColor(divColor);
					g.drawLine(dx, 0, dx, br.height);
				}

				xn += colInfo[col].width + hmargin;
			}
		}
	}


	/** Do generic task of drawing two-level 3-D border */
	private void drawBevelRect(Graphics g, int x, int y, 
	    				int w, int h, int thickness, boolean up)
	{
		Color light, dark, old; 
		old = g.getColor();
		// Both shades come from the current color. When up is false, dark goes on top and left and
		// light on bottom and right, giving a sunken look.
		light = old.brighter();
		dark = old.darker();

		// Draw top level
		g.setColor(up ? light : dark);

		for (int i = 0; i < thickness; ++i)
		{
	    	g.drawLine(x + i, y + i, x + i, y + h - i);
	    	g.drawLine(x + i + 1, y + i, x + w - i - 1, y + i);
		}

		g.setColor(up ? dark : light);

		for (int i = 0; i < thickness; ++i)
		{
	    	g.drawLine(x + i + 1, y + h - i, x + w - i, y + h - i);
	    	g.drawLine(x + w - i, y + i, x + w - i, y + h - i - 1);
		}

		g.setColor(old);
	}


	/** Draw row and column dividers */
	private void drawDividers(Graphics g)
	{
		int z = 0;
		Dimension d = viewport.size();

		// Draw line dividers if flag is set
		g.setColor(divColor);

		// Draw row dividers
		if (showRowDivs)
		{
	    	for (int i = 0, yoff = 0, nvrows = getVisibleRows();
					i < nvrows; ++i)
	    	{
				// One line per visible row, in the middle of the gap under it. rowh 16 and vmargin
				// 1 give lines at y 16, 33 and 50.
				yoff += rowh;
				z = yoff + vmargin / 2;
				g.drawLine(0, z, d.width, z);
				yoff += vmargin; 
	    	}
		}

		// Draw column dividers
		if (showColDivs)
		{
	    	// A divider follows every unpinned column from firstcol, except the last column.
	    	for (int i = hmargin, col = firstcol;
			col < Math.min(firstcol + numColumns - 1, 
				numColumns - 1); ++col)
	    	{
				if (!isPinned(col))
				{
		    		z = i + colInfo[col].width; 
		    		i = z + hmargin; 
		    		z += hmargin / 2;
		    		g.drawLine(z, 0, z, d.height);
				}
	    	}
		}
	}


	/** 
	 * See if mouse is pressed or moved within an area suitable
	 * for starting the column resize operations.
	 */
	private boolean inResizeArea(int x, int y)
	{
		Rectangle r = viewport.bounds();

		if (!r.inside(x, y))
			return false;

		// Convert x to column coordinates
		int c = x - r.x, sx = hmargin;

		for (int i = 0; i < numColumns; ++i)
		{
	    	if (!isPinned(i) && i >= firstcol)
			{
				// Current x position is column edge
				int nx = sx + colInfo[i].width; 

				// If we're within a margin's width then column is resizeable
				if (c > nx && c < nx + hmargin)
				{
					// The resize zone is the margin just right of a column's edge, with both ends
					// excluded. A first column 80 wide with hmargin 10 has its edge at 90, a zone
					// of 91 to 99, startx 10 and endx 95. pointerDrag and pointerUp read these
					// fields.
					resizeColumn = i;
					startx = nx - colInfo[i].width; 
					endx = nx + hmargin/2;
					return true;
				}

				sx = nx + hmargin; 
	    	}
		}

		return false;
	}


	public String getClassVersion()
	{
    	return(sccs_id);
    }


	protected String paramString()
	{
		return(super.paramString() + ",numRows=" + numRows +
			",numColumns=" + numColumns);
	}
}
