/*
 * Shows an editable query as a scrolling column of rows and keeps the query's value in
 * `expression`, where statement and conjunction entries alternate and each entry links back to its
 * widgets. Picking AND or OR in the last conjunction row appends a statement row plus a new
 * trailing conjunction. Picking the blank entry drops every row after that conjunction. When
 * `heterogeneous` is false, the object picked in the first statement fixes a one-object subset
 * space that later rows use, and object choices stay disabled while more than one row exists. Row
 * component classes put their panels into the viewport through qbAdd and qbRemove, and call
 * doLayout after each change.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public
class QueryBuilder extends Panel {

  private static final String sccs_id =
      "@(#)QueryBuilder.java 1.15 96/11/20 SMI";

  public String getClassVersion() {
    return sccs_id;
  }

  /**
   * Lower bounds that preferredSize applies to both dimensions.
   */
  private static final int MIN_WIDTH = 300;
  private static final int MIN_HEIGHT = 100;
  private Label    label;
  private ComponentScroller cs;
  private InsetPanel        viewport;

  /**
   * Number of statement rows now in expression; it is compared with maxStatements to decide
   * whether a conjunction choice is hidden.
   */
  int                rows;

  /**
   * Full query space; when it is null, the constructor and reset add no row.
   */
  QuerySpace        qSpace;
  /**
   * One-object subset of qSpace used in homogeneous mode. It is filled on the first object choice
   * or the first AND/OR, and cleared by reset or when rows falls to one or fewer.
   */
  QuerySpace        qSpaceHomogeneous;
  boolean            heterogeneous;

  // Alternating QueryStatement and QueryConjunctionC entries
  Vector             expression;
  /**
   * Zero or less means no limit. With 2, the conjunction after the second statement sees rows 2 >=
   * 2 and is hidden, so no third row can be added.
   */
  int                maxStatements;
  /**
   * While false, doLayout(Container) does nothing, so setExpression can build many rows and lay
   * them out once.
   */
  boolean            doLayout;

  public
  void setHeterogeneous( boolean mode ) {
    heterogeneous = mode;
  }

  public
  boolean getHeterogeneus() {
    return heterogeneous;
  }
  
  public
  QueryBuilder( QuerySpace model, String title ) {
    this( model, title, 0 );
  }

  public
  QueryBuilder( String title )
  {
    this( null, title, 0 );
  }

  /**
   * A null or empty title adds no label. The first statement row is added only when a model is
   * given.
   */
  public
  QueryBuilder( QuerySpace model, String title, int max )
  {
    maxStatements = max;
    doLayout = true;

    setLayout( new BorderLayout() );
    if ( (title != null) && !title.equals( "" ) ) {
      label = Util.Label( title );
      add( "North", label );
    }
    qSpaceHomogeneous = null;

    viewport = new InsetPanel();
    viewport.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.FIT, 5, 5 ) );
    viewport.setInsets( new Insets( 3, 3, 3, 3 ) );
    cs = new ComponentScroller( viewport );
    // Only vertical scrolling is used; action keeps the vertical scrollbar in step after each
    // change.
    cs.setHorizontalScrolling( false );
    add( "Center", cs );

    qSpace = model;

    expression = new Vector();

    rows = 0;

    if ( qSpace != null )
      addStatement( qSpace );
  }

  /**
   * A null model, or one with no objects added, leaves the builder unchanged. Otherwise one
   * statement and one trailing conjunction are appended and rows grows by one. The viewport is
   * laid out, resized to its new preferred size, then laid out again so the new row is placed
   * within the larger bounds.
   */
  private
  synchronized void addStatement( QuerySpace model ) {
    QueryConjunctionComponent conjunctionComponent;
    QueryStatementComponent statementComponent;

    if ( ((model == null) || (model.objectV == null)) )
      return;

    statementComponent = new QueryStatementComponent( model, this );
    expression.addElement( statementComponent.queryStatement );
    rows++;

    // Conjunctions
    conjunctionComponent = new QueryConjunctionComponent( this );
    expression.addElement( conjunctionComponent.conjunctionC );

    // rows already counts the statement just added, so the limit hides the choice on the last
    // allowed row.
    if ( (maxStatements > 0) && (rows >= maxStatements) )
      conjunctionComponent.conjunctionChoice.hide();

    viewport.layout();
    viewport.resize( viewport.preferredSize() );
    viewport.layout();
  }

  public synchronized
  QuerySpace getQuerySpace() {
    return qSpace;
  }

  /**
   * Replaces the model and discards all current rows through reset.
   */
  public synchronized
  void setQuerySpace( QuerySpace model ) {
    qSpace = model;
    reset();
  }

  /**
   * Leaves a single fresh statement row for qSpace, or no row if qSpace is null.
   */
  public synchronized
  void reset() {
    expression.removeAllElements();
    viewport.removeAll();
    rows = 0;
    qSpaceHomogeneous = null;
    addStatement( qSpace );
  }

  /**
   * value must not be null. Entries that are neither QueryConjunction nor QueryStatement are
   * skipped. In homogeneous mode, statements are built from qSpaceHomogeneous as it currently
   * stands.
   */
  public synchronized
  void setExpression( Object value[] ) {
    expression.removeAllElements();
    viewport.removeAll();
    rows = 0;
    // rows is recounted from value here, and widgets are built without a layout per row.
    doLayout = false;

    for (int ii = 0; ii < value.length; ii++) {

      if (value[ii] instanceof QueryConjunction) {
        QueryConjunctionComponent qcComponent =
            new QueryConjunctionComponent( this );
        qcComponent.addComponents();
        qcComponent.setValue( (QueryConjunction)value[ii] );
        // rows counts only the statements before this conjunction. For max 2 and [S, C, S, C], the
        // first C sees rows 1 and stays shown, and the second sees 2 and is hidden.
        if ( (maxStatements > 0) && (rows >= maxStatements) )
          qcComponent.conjunctionChoice.hide();
        QueryConjunctionC         qcC =
          new QueryConjunctionC( qcComponent, (QueryConjunction)value[ii] );
        // A new connector replaces the one made in the constructor, so the entry in expression and
        // the component's connector are the same object.
        qcComponent.conjunctionC = qcC;
        expression.addElement( qcC );

      } else if (value[ii] instanceof QueryStatement) {
        QueryStatementComponent qsC;
        QuerySpace              statementQS;
        if (heterogeneous)
          statementQS = qSpace;
        else
          statementQS = qSpaceHomogeneous;
        qsC =
          new QueryStatementComponent( statementQS, this );
        qsC.addComponents();
        qsC.setValue( (QueryStatement)value[ii] );
        // The back link lets action and keyUp find this statement's widgets from the expression
        // entry.
        qsC.queryStatement.component = qsC;
        expression.addElement( qsC.queryStatement );
        rows++;
      }
    }
    doLayout = true;
    doLayout( viewport );
  }

  /**
   * Same order and length as expression. Conjunction connectors are unwrapped to their
   * QueryConjunction, and statements are returned as the stored objects themselves, so the result
   * can be fed back to setExpression.
   */
  public synchronized
  Object[] getExpression() {
    Object array[] = new Object[expression.size()];

    for (int ii = 0; ii < expression.size(); ii++) {
      if ( expression.elementAt(ii) instanceof QueryConjunctionC )
        array[ii] = ((QueryConjunctionC)expression.elementAt(ii)).conjunction;
      else if ( expression.elementAt(ii) instanceof QueryStatement )
        array[ii] = expression.elementAt(ii);
    }
    return array;
  }

  /**
   * Scans expression for the entry whose widget is the event target and stops at the first match.
   * It returns true only when a match was found, so unmatched events go on to other AWT handlers.
   */
  public
  boolean action( Event evt, Object arg ) {
    boolean          actionNotDone = true;
    Object           component;
    int              nullPosn = -1;

    for (int ii = 0; ((actionNotDone) && (ii < expression.size())); ii++) {
      component = null;

      if (expression.elementAt(ii) instanceof QueryConjunctionC) {
        component = ((QueryConjunctionC)expression.elementAt(ii)).component;
        QueryConjunctionComponent comp =
          (QueryConjunctionComponent)component;

        if (evt.target == comp.conjunctionChoice) {
          QueryConjunction           qc;

          // An unrecognised label gives null, which matches neither branch below.
          qc = QueryConjunction.toConjunction( arg.toString() );
          comp.conjunctionC.conjunction = qc;

          /* pressed "AND" or "OR" in last row */
          if ( ((qc == QueryConjunction.AND) ||
                (qc == QueryConjunction.OR)) && (ii == expression.size()-1) ) {
            if ( !heterogeneous ) {
              if ( (qSpaceHomogeneous == null) &&
                  expression.firstElement() instanceof QueryStatement ) {
                // set QuerySpace to be the object selected in first statement
                QueryStatement stmt = (QueryStatement)expression.firstElement();
                // The subset is taken from the first statement's chosen object, so every later row
                // offers only that object.
                qSpaceHomogeneous = qSpace.subsetQuerySpace( stmt.objectString );
              }
              addStatement( qSpaceHomogeneous );
              // Runs after addStatement so the new row's object choice is disabled as well.
              disableObjectChoices();
            } else
              addStatement( qSpace );
          } /* pressed "(space)" */
          else if ( qc == QueryConjunction.NULL ) {
            // Everything after this conjunction is removed. For [S0, C0, S1, C1] with blank picked
            // on C0 at index 1, nullPosn is 2, the widgets of S1 and C1 go, and rows drops from 2
            // to 1.
            nullPosn = ii+1;

            for (int jj = nullPosn; jj < expression.size(); jj++) {
              Object element;
              element = expression.elementAt(jj);
              if ( element instanceof QueryConjunctionC )
                ((QueryConjunctionC)element).component.removeComponents();
              else if ( element instanceof QueryStatement ) {
                ((QueryStatement)element).component.removeComponents();
                rows--;
              }
            }
            // With one row left, the object may be changed again, so the subset is dropped.
            if ( rows <= 1 ) {
              enableObjectChoices(); // makes all object choice menus active
              qSpaceHomogeneous = null;
            }
          }
          actionNotDone = false;

          // Entries are removed from the vector only after the loop above has read them by index.
          if ( nullPosn >= 0 ) {
            while ( expression.size() > nullPosn )
              expression.removeElementAt( nullPosn );
          }
        }
      } else if (expression.elementAt(ii) instanceof QueryStatement) {
        component = ((QueryStatement)expression.elementAt(ii)).component;
        QueryStatementComponent qs =
          (QueryStatementComponent)component;

        // A new object refreshes the attribute list. In homogeneous mode, the first object picked
        // also fixes the subset space.
        if (evt.target == qs.objectChoice) {
          qs.queryStatement.objectString = arg.toString();
          qs.setAttributes( qs.queryStatement.objectString );
          if (!heterogeneous && (qSpaceHomogeneous == null))
            qSpaceHomogeneous =
                qSpace.subsetQuerySpace( arg.toString() );
          actionNotDone = false;
        } else if (evt.target == qs.attrChoice) {
          qs.queryStatement.attributeString = arg.toString();
          qs.setRelations( qs.queryStatement.attributeString );
          actionNotDone = false;
        } else if (evt.target == qs.relationChoice) {
          QueryRelation oldRelation = qs.queryStatement.relation;
          qs.queryStatement.relation = QueryRelation.toRelation( arg.toString() );
          // Value widgets are rebuilt only when moving into or out of IS_BETWEEN, the one relation
          // whose statement uses value2. LT to GT keeps them, and LT to IS_BETWEEN rebuilds them.
          if ( ((oldRelation == QueryRelation.IS_BETWEEN) &&
                (qs.queryStatement.relation != QueryRelation.IS_BETWEEN)) ||
              ((oldRelation != QueryRelation.IS_BETWEEN) &&
               (qs.queryStatement.relation == QueryRelation.IS_BETWEEN)) )
            qs.setValues( qs.queryStatement.attributeString,
                        qs.queryStatement.relation );
          actionNotDone = false;
        } else if (evt.target == qs.valueComponent1) {
          qs.queryStatement.value1 = arg.toString();
          actionNotDone = false;
        } else if (evt.target == qs.valueComponent2) {
          qs.queryStatement.value2 = arg.toString();
          actionNotDone = false;
        }
      }
    }

    // The relayout and scrollbar update run for every event, handled or not.
    viewport.layout();
    viewport.resize( viewport.preferredSize() );
    viewport.layout();
    cs.manageVerticalScrollbar();
    cs.layout();

    if (actionNotDone)
      return false;
    else
      return true;
  }

  /**
   * Copies a value TextField's text into its statement on every key release, so the statement
   * follows typing without an action event. Non-TextField value widgets are ignored. It always
   * returns false, so the key event still reaches other handlers.
   */
  public
  boolean keyUp( Event evt, int key ) {
    boolean          keyNotTyped = true;
    Object           component;

    for (int ii = 0; ((keyNotTyped) && (ii < expression.size())); ii++) {
      component = expression.elementAt(ii);
      if (component instanceof QueryStatement) {
        QueryStatement qs = (QueryStatement)component;
        QueryStatementComponent qsC = ((QueryStatement)component).component;

        if (evt.target == qsC.valueComponent1 &&
            qsC.valueComponent1 instanceof TextField) {
          qs.value1 = ((TextField)qsC.valueComponent1).getText();
          keyNotTyped = false;
        } else if (evt.target == qsC.valueComponent2 &&
            qsC.valueComponent2 instanceof TextField) {
          qs.value2 = ((TextField)qsC.valueComponent2).getText();
          keyNotTyped = false;
        }
      }
    }
    return false;
  }
  
  /**
   * Viewport preferred size widened by 20, then raised to at least 300 by 100. A 250 by 400
   * viewport gives 300 by 400.
   */
  public
  Dimension preferredSize() {
    Dimension dim = viewport.preferredSize();
    dim.width += 20;
    if ( dim.width < MIN_WIDTH )
      dim.width = MIN_WIDTH;
    if ( dim.height < MIN_HEIGHT )
      dim.height = MIN_HEIGHT;
    return dim;
  }

  /**
   * Row components add their panels here. It returns null only when the viewport does not exist
   * yet.
   */
  Component qbAdd(Component component) {
    if (viewport != null)
      return viewport.add( component );
    return null;
  }

  void qbRemove(Component component) {
    if (viewport != null)
      viewport.remove( component );
  }

  /**
   * Skipped while the doLayout flag is off or c is null. Otherwise c is revalidated, sized to its
   * preferred size and laid out.
   */
  void doLayout( Container c ) {
    if (doLayout && (c != null)) {
     c.invalidate();
      c.validate();
      c.resize( c.preferredSize() );
      c.layout();
    }
  }

  /**
   * Disables the object choice of every statement row, including a row just added.
   */
  private
  void disableObjectChoices() {
    Object element;

    for ( int ii = 0; ii < expression.size(); ii++ ) {
      element = expression.elementAt(ii);
      if ( element instanceof QueryStatement )
        ((QueryStatement)element).component.objectChoice.disable();
    }
  }

  private
  void enableObjectChoices() {
    Object element;

    for ( int ii = 0; ii < expression.size(); ii++ ) {
      element = expression.elementAt(ii);
      if ( element instanceof QueryStatement )
        ((QueryStatement)element).component.objectChoice.enable();
    }
  }

}
