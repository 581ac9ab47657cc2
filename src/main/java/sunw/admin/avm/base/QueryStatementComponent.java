package sunw.admin.avm.base;

import java.awt.Choice;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Date;
import java.util.Enumeration;

/*
 * A query statement GUI component.
 *
 * The list of editable query components that represent the various currently
 * defined query constraints is displayed to the user as a list of selectable
 * object types, attributes, relations, and values for qualifying the result set
 * of the avmgr.
 */
class QueryStatementComponent {
    
    private static final String	sccs_id = "@(#)QueryBuilder.java 1.15 96/11/20 SMI";
    
    // Labels
    private static String	_objectLabelString = "Object: ";
    private static String	_attrLabelString = "whose attribute ";
    private static String	_andLabelString = "and";
    private static String	_beginStmtString = "{";
    private static String	_endStmtString = "}";
    
    // Sizes for numeric and string data values
    private static final int	TFIELD_WIDTH = 6;
    private static final int	IFIELD_WIDTH = 5;
    private static final int	DFIELD_WIDTH = 6;
    
    // Font used by all input fields
    private Font		queryFont;
    private Font		queryDelimiterFont;
    
    // Object and attribute lists
    private QueryVector		objectV, attrV;
    // Query attribute data
    private QueryAttributeData	qaData;
    // Query builder this query statement component is created for
    private QueryBuilder	qBuilder;
    // Whether the attribute and relation components are hidden
    private boolean		hideAttributes = false, hideRelations = false;
    
    // Query statement this component represents
    QueryStatement		queryStatement;
    
    QueryStatementComponentPanel		panel;
    Label				beginStmtLabel;
    Label				endStmtLabel;
    Label				objectLabel;
    Choice				objectChoice;
    Label				attrLabel;
    Choice				attrChoice;
    Choice				relationChoice;
    Component			valueComponent1, valueComponent2;
    Label				andLabel;
    
    /*
     * Create the user interface components to present a single query
     * statement.
     */
    QueryStatementComponent(QuerySpace qSpace, QueryBuilder qBuilder) {
	Object			object;
	
	// objectV holds one QueryVector per object type, with the object name at element 0 and that
	// object's attribute list at element 1. The names are cast to String below.
	this.objectV = qSpace.objectV;
	this.qBuilder = qBuilder;
	queryStatement = new QueryStatement();
	queryStatement.component = this;
	
	// Fonts either come from Context properties, or
	// from built-in defaults.
	queryFont = Context.getFontProperty("queryFont");
	if (queryFont == null) {
	    queryFont = new Font("Dialog", Font.PLAIN, 10);
	}
	queryDelimiterFont = Context.getFontProperty("queryDelimiterFont");
	if (queryDelimiterFont == null) {
	    queryDelimiterFont = new Font("Dialog", Font.BOLD, 12);
	}
	
	/*
	 * Create the query statement.  Build the object, attribute, and
	 * relation choicemenus.  Finally, create a multiple value-aware
	 * component to represent the value of the currently selected
	 * attribute/relation.
	 */
	panel = new QueryStatementComponentPanel();
	panel.setInsets(new Insets(0, 15, 0, 2));
	panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	
	// Begin statement delimiter label
	beginStmtLabel = Util.Label(_beginStmtString, Label.LEFT);
	beginStmtLabel.setFont(queryDelimiterFont);
	// End statement delimiter label
	endStmtLabel = Util.Label(_endStmtString, Label.RIGHT);
	endStmtLabel.setFont(queryDelimiterFont);
	
	panel.add(beginStmtLabel);
	
	// Present object names to user in a choicemenu
	objectLabel = Util.Label(_objectLabelString, Label.RIGHT);
	objectLabel.setFont(queryFont);
	panel.add(objectLabel);
	objectChoice = new Choice();
	objectChoice.setFont(queryFont);
	for (int i = 0; i < objectV.size(); i++) {
	    object = (((QueryVector)objectV.elementAt(i)).elementAt(0));
	    // The first object listed becomes the initial selection, so its name and attribute list
	    // are taken once and later entries leave them unchanged.
	    if (queryStatement.objectString == null) {
		queryStatement.objectString = object.toString();
	    }
	    if (attrV == null) {
		attrV = (QueryVector)objectV.get(object);
	    }
	    objectChoice.addItem((String)object);
	}
	panel.add(objectChoice);
	
	// Now present attributes to the user in a choicemenu
	attrLabel = Util.Label(_attrLabelString, Label.RIGHT);
	attrLabel.setFont(queryFont);
	panel.add(attrLabel);
	// This cascades through setRelations and setValues, which choose the default attribute,
	// relation and values and add their components.
	setAttributes(queryStatement.objectString);

	// Done
	panel.add(endStmtLabel);
	// Add all query statement components to query builder
	qBuilder.qbAdd(panel);
	qBuilder.doLayout(panel);
	
	return;
    }
    
    /*
     * Set the query component editable values using the query statement
     * described by value.
     */
    public void setValue(QueryStatement value) {
	// Each setX call replaces the components after it and resets the later query fields to their
	// first choices. So a selection is applied only after its menu has been rebuilt. An object,
	// attribute or relation not offered by its menu stops the update at that step. value.relation
	// and value.value1 must be non-null once reached.
	Object			valueComps[];
	String			valueStrings[];
    
	queryStatement = new QueryStatement(value);
	
	// First, make sure that the object type is valid for this
	// query component.  Exit if it is not valid.
	if (isValidValue(objectChoice, value.objectString) == false) {
	    return;
	}
	setAttributes(value.objectString);
	objectChoice.select(value.objectString);
	queryStatement.objectString = new String(value.objectString);
	
	// Next, make sure that the attribute string is valid for
	// this query component.  Exit if it is not valid.
	if (isValidValue(attrChoice, value.attributeString) == false) {
	    return;
	}
	setRelations(value.attributeString);
	attrChoice.select(value.attributeString);
	queryStatement.attributeString = new String(value.attributeString);
	queryStatement.type = value.type;
	
	// Now, make sure that the relation type is valid for
	// this query component.  Exit if it is not valid.
	if (isValidValue(relationChoice, value.relation.toString()) == false) {
	    return;
	}
	setValues(value.attributeString, value.relation);
	relationChoice.select(value.relation.toString());
	queryStatement.relation = value.relation;
	
	// Last, display the multiple values to the user
	valueComps = new Object[2];
	valueComps[0] = valueComponent1;
	valueComps[1] = (value.relation == QueryRelation.IS_BETWEEN)
	    ? valueComponent2 : null;
	valueStrings = new String[2];
	valueStrings[0] = value.value1.toString();
	// With no second value, the first value also fills the second component.
	valueStrings[1] = (value.value2 != null)
	    ? value.value2.toString() : value.value1.toString();
	for (int i = 0; i < 2; i++) {
	    if ((valueComps[i] == null) ||
		    (valueComps[i].equals(""))) {
		// Value doesn't apply, skip it
		continue;
	    } else if (valueComps[i] instanceof Choice) {
		// Value is a Choice
		if (isValidValue((Choice)valueComps[i], valueStrings[i])
			== true) {
		    ((Choice)valueComps[i]).select(valueStrings[i]);
		    if (i == 0) {
			queryStatement.value1 = new String(valueStrings[i]);
		    } else if (i == 1) {
			queryStatement.value2 = new String(valueStrings[i]);
		    }
		}
	    } else if (valueComps[i] instanceof TextField) {
		((TextField)valueComps[i]).setText(valueStrings[i]);
		if (i == 0) {
		    queryStatement.value1 = new String(valueStrings[i]);
		} else if (i == 1) {
		    queryStatement.value2 = new String(valueStrings[i]);
		}
	    } else if (valueComps[i] instanceof IntegerField) {
		((IntegerField)valueComps[i]).setText(valueStrings[i]);
		if (i == 0) {
		    // The text must parse as an integer here, and as a double in the next branch;
		    // otherwise NumberFormatException leaves this method.
		    queryStatement.value1 = new Integer(valueStrings[i]);
		} else if (i == 1) {
		    queryStatement.value2 = new Integer(valueStrings[i]);
		}
	    } else if (valueComps[i] instanceof DoubleField) {
		((DoubleField)valueComps[i]).setText(valueStrings[i]);
		if (i == 0) {
		    queryStatement.value1 = new Double(valueStrings[i]);
		} else if (i == 1) {
		    queryStatement.value2 = new Double(valueStrings[i]);
		}
	    } else if (valueComps[i] instanceof DateField) {
		((DateField)valueComps[i]).setText(valueStrings[i]);
		if (i == 0) {
		    // An unparseable date string makes the Date constructor throw
		    // IllegalArgumentException.
		    queryStatement.value1 = new Date(valueStrings[i]);
		} else if (i == 1) {
		    queryStatement.value2 = new Date(valueStrings[i]);
		}
	    }
	}
    }
	
    /**
     * True only for an exact, case-sensitive match with a menu item. An empty menu always gives
     * false; with items present, a null value throws NullPointerException.
     */
    static boolean isValidValue(Choice choice, String value) { 
	int			nItems;
	
	nItems = choice.countItems();
	for (int i = 0; i < nItems; i++) {
	    if (value.equals((String)choice.getItem(i))) {
		return true;
	    }
	}
	return false;
    }
    
    /**
     * Returns a new QueryStatement built from the current one, not the field itself.
     */
    public QueryStatement getValue() {
	QueryStatement	qsv;
	
	qsv = new QueryStatement(queryStatement);
	
	return qsv;
    }
    
    public String toString() {
	return queryStatement.toString();
    }
    
    /*
     * Add this query component to the query builder.
     */
    void addComponents() {
	qBuilder.qbAdd(panel);
    }
    
    /*
     * Remove this query component from the query builder.
     */
    void removeComponents() {
	qBuilder.qbRemove(panel);
    }
    
    /*
     * Add the attribute components.
     */
    void setAttributes(String object) {
	// An empty or all-whitespace object name hides the attribute label, the menu and everything
	// after them. Finding any non-space character shows them.
	hideAttributes = true;
	for (int i = 0; i < object.length(); i++) {
	    if (!Character.isSpace(object.charAt(i))) {
		hideAttributes = false;
		break;
	    }
	}

	// Components belonging to the previous object are removed before the menus are rebuilt for the
	// new one.
	if (attrChoice != null) {
	    panel.remove(attrChoice);
	}
	if (relationChoice != null) {
	    panel.remove(relationChoice);
	}
	if (valueComponent1 != null) {
	    panel.remove(valueComponent1);
	}
	if (andLabel != null) {
	    panel.remove(andLabel);
	}
	if (valueComponent2 != null) {
	    panel.remove(valueComponent2);
	}
	if (hideAttributes == true) {
	    panel.remove(attrLabel);
	} else { 	
	    panel.add(attrLabel);
	}
	
	// Set object's attribute list and data structure
	attrV = (QueryVector)objectV.get(object);
	// Select the first attribute
	queryStatement.attributeString = null;
	// Create the choicemenu for the attributes
	attrChoice = new Choice();
	attrChoice.setFont(queryFont);
	for (int i = 0; i < attrV.size(); i++) {
	    Object obj = ((QueryVector)attrV.elementAt(i)).elementAt(0);
	    if (queryStatement.attributeString == null) {
		queryStatement.attributeString = obj.toString();
	    }
	    attrChoice.addItem((String)obj);
	}
	if (hideAttributes == false) {
	    panel.add(attrChoice);
	}
	
	setRelations(queryStatement.attributeString);	
	
	return;
    }
    
    /*
     * Set the relation components.
     */
    void setRelations(String attr) {
	// Same whitespace rule as setAttributes: an empty or blank attribute name hides the relation
	// menu and the values.
	hideRelations = true;
	for (int i = 0; i < attr.length(); i++) {
	    if (!Character.isSpace(attr.charAt(i))) {
		hideRelations = false;
		break;
	    }
	}
	
	if (relationChoice != null) {
	    panel.remove(relationChoice);
	}
	if (valueComponent1 != null) {
	    panel.remove(valueComponent1);
	}
	if (valueComponent2 != null) {
	    panel.remove(valueComponent2);
	}
	
	// Set attribute data
	qaData = (QueryAttributeData)attrV.get(attr);
	queryStatement.type = qaData.type;
	// Select the first attribute relation
	queryStatement.relation = qaData.queryRelation[0];
	// Create the choicemenu for the object relations
	relationChoice = new Choice();
	relationChoice.setFont(queryFont);
	for (int i = 0; i < qaData.queryRelation.length; i++) {
	    relationChoice.addItem(qaData.queryRelation[i].toString());
	}
	// Shown only when neither the attributes nor the relations are hidden.
	if ((hideAttributes == false) && (hideRelations == false)) {
	    panel.add(relationChoice);
	}
	
	setValues(attr, queryStatement.relation);
	
	return;
    }

    /*
     * Set the value components.
     */
    void setValues(String attr, QueryRelation relation) {
	// Only IS_BETWEEN takes a second value component, shown after an "and" label.
	int			sLen = 1;
	// Booleans for objects that might require two value components
	boolean			secondValue =
	    (relation == QueryRelation.IS_BETWEEN) ? true : false;
	
	// Multiple values acts like a fluid data structure, basically
	// reinitialized based on the current attribute
	if (valueComponent1 != null) {
	    panel.remove(valueComponent1);
	}
	if (andLabel != null) {
	    panel.remove(andLabel);
	}
	if (valueComponent2 != null) {
	    panel.remove(valueComponent2);
	}
	// Initialize the delimiter label if necessary
	if (andLabel == null) {
	    // andLabel is created once and reused across rebuilds.
	    andLabel = Util.Label(_andLabelString, Label.CENTER);
	    andLabel.setFont(queryFont);
	}
	
	// Load attribute data
	qaData = (QueryAttributeData)attrV.get(attr);
	// Set components for this attribute
	if (qaData.values.size() > 1) {
	    /*
	     * If possible attribute values exist, then create the
	     * choice menu for the user.
	     */
	    valueComponent1 = new Choice();
	    // Select the first value
	    queryStatement.value1 = null;
	    if (secondValue == true) {
		valueComponent2 = new Choice();
		queryStatement.value2 = null;
	    }
	    // Both menus list every possible value, and the first one becomes the default of each.
	    for (Enumeration e = qaData.values.elements();
		    e.hasMoreElements();) {
		Object obj = e.nextElement();
		if (queryStatement.value1 == null) {
		    queryStatement.value1 = obj.toString();
		}
		((Choice)valueComponent1).addItem(obj.toString());
		if (secondValue == true) {
		    if (queryStatement.value2 == null) {
			queryStatement.value2 = obj.toString();
		    }
		    ((Choice)valueComponent2).addItem(obj.toString());
		}
	    }
	} else if (qaData.type == QueryType.STRING) {
	    // The single value becomes the default text, so values must hold at least one element
	    // here. The field is at least TFIELD_WIDTH columns wide: "ab" gives 6 and "abcdefgh" gives
	    // 8.
	    Object obj = qaData.values.firstElement();
	    sLen = obj.toString().length();
	    valueComponent1 = new TextField(obj.toString(),
		(sLen < TFIELD_WIDTH) ? TFIELD_WIDTH : sLen);
	    queryStatement.value1 = obj.toString();
	    if (secondValue == true) {
		valueComponent2 = new TextField(obj.toString(),
		    (sLen < TFIELD_WIDTH) ? TFIELD_WIDTH : sLen);
		queryStatement.value2 = obj.toString();
	    }
	} else if (qaData.type == QueryType.INTEGER) {
	    Object obj = qaData.values.firstElement();
	    try {
		int i = Integer.parseInt(obj.toString());
		sLen = obj.toString().length();
		valueComponent1 = new IntegerField(i,
		    (sLen < IFIELD_WIDTH) ? IFIELD_WIDTH : sLen);
		queryStatement.value1 = obj.toString();
	    } catch (NumberFormatException e) {
		// A default that is not an integer gives an empty field and an empty value.
		valueComponent1 = new IntegerField("", IFIELD_WIDTH);
		queryStatement.value1 = new String("");
	    }
	    if (secondValue == true) {
		try {
		    int i = Integer.parseInt(obj.toString());
		    sLen = obj.toString().length();
		    valueComponent2 = new IntegerField(i,
			(sLen < IFIELD_WIDTH) ? IFIELD_WIDTH : sLen);
		    queryStatement.value2 = obj.toString();
		} catch (NumberFormatException e) {
		    valueComponent2 = 
			new IntegerField("", IFIELD_WIDTH);
		    queryStatement.value2 = new String("");
		}
	    }
	} else if (qaData.type == QueryType.DOUBLE) {
	    Object obj = qaData.values.firstElement();
	    try {
		sLen = obj.toString().length();
		Double dd = Double.valueOf(obj.toString());
		double d = dd;
		valueComponent1 = new DoubleField(d,
		    (sLen < DFIELD_WIDTH) ? DFIELD_WIDTH : sLen);
		queryStatement.value1 = obj.toString();
	    } catch (NumberFormatException e) {
		// A default that is not a number gives an empty field and an empty value.
		valueComponent1 = new DoubleField("", DFIELD_WIDTH);
		queryStatement.value1 = new String("");
	    }
	    if (secondValue == true) {
		try {
		    Double dd = Double.valueOf(obj.toString());
		    sLen = obj.toString().length();
		    double d = dd.doubleValue();
		    valueComponent2 = new DoubleField(d,
			(sLen < DFIELD_WIDTH) ? DFIELD_WIDTH : sLen);
		    queryStatement.value2 = obj.toString();
		} catch (NumberFormatException e) {
		    valueComponent2 = new DoubleField("", DFIELD_WIDTH);
		    queryStatement.value2 = new String("");
		}
	    }
	} else if (qaData.type == QueryType.DATE) {
	    Object obj = qaData.values.firstElement();
	    valueComponent1 = new DateField(obj.toString());
	    queryStatement.value1 = obj.toString();
	    if (secondValue == true) {
		valueComponent2 = new DateField(obj.toString());
		queryStatement.value2 = obj.toString();
	    }
	} else if (qaData.type == QueryType.UNKNOWN) {
	    if ((qaData.values == null) || (qaData.values.isEmpty() == true)) {
		// UNKNOWN attributes get a read-only label; with no values it shows a single space.
		valueComponent1 = new Label(" ");
		queryStatement.value1 = new String(" ");
	    } else {
		Object obj = qaData.values.firstElement();
		valueComponent1 = new Label(obj.toString());
		queryStatement.value1 = obj.toString();
	    }
	}
	valueComponent1.setFont(queryFont);
	if (secondValue) {
	    valueComponent2.setFont(queryFont);
	}
	// The components added here land after endStmtLabel, so it is added again below. AWT moves a
	// component the container already holds to the end, which keeps the closing brace last.
	if ((hideAttributes == false) && (hideRelations == false)) {
	    panel.add(valueComponent1);
            if (secondValue == true) {
		panel.add(andLabel);
                panel.add(valueComponent2);
	    }
        }

	// Done
	panel.add(endStmtLabel);
	qBuilder.doLayout(panel);
	
	return;
    }
    
}
