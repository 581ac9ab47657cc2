/*
 * Builds one conjunction row, a blank/AND/OR Choice in a left-flowed panel, and adds that panel to
 * the builder's viewport as soon as it is constructed. Its QueryConjunctionC starts at NULL and is
 * the object QueryBuilder stores and updates.
 */
package sunw.admin.avm.base;

import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

class QueryConjunctionComponent {

  private static final String sccs_id =
      "@(#)QueryBuilder.java 1.15 96/11/20 SMI";

  /**
   * Leaves every field unset, including the builder that addComponents and removeComponents use.
   */
  QueryConjunctionComponent() {
  }

  QueryConjunctionComponent( QueryBuilder builder )
  {
    qBuilder = builder;

    conjunctionC = new QueryConjunctionC( this, QueryConjunction.NULL );

    // queryFont is static, so each construction fetches it again and all components share the
    // latest value. The fallback is a plain 10-point Dialog font.
    queryFont = Context.getFontProperty( "queryFont" );
    if (queryFont == null)
      queryFont = new Font( "Dialog", Font.PLAIN, 10 );

    // Conjunctions
    panel = new InsetPanel();
    panel.setInsets( new Insets( 0, 0, 0, 0 ) );
    panel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
    conjunctionChoice = new Choice();
    conjunctionChoice.setFont( queryFont );
    // The item labels come from QueryConjunction.toString, so QueryConjunction.toConjunction can
    // turn a selected item back into its constant.
    conjunctionChoice.addItem( QueryConjunction.NULL.toString() );
    conjunctionChoice.addItem( QueryConjunction.AND.toString() );
    conjunctionChoice.addItem( QueryConjunction.OR.toString() );
    panel.add( conjunctionChoice );
    builder.qbAdd( panel );

    // Does nothing while QueryBuilder.setExpression has layout switched off.
    builder.doLayout( panel );
  }

  private static Font         queryFont = null;
  private QueryBuilder        qBuilder;
  QueryConjunctionC           conjunctionC;
  InsetPanel                  panel;
  Choice                      conjunctionChoice;

  public
  void setValue( QueryConjunction value ) {
    // Both the selection and the stored value change only when the label is one of the choice's
    // items; otherwise nothing changes.
    if (QueryStatementComponent.isValidValue( conjunctionChoice,
                              value.toString() )) {
      conjunctionChoice.select( value.toString() );
      conjunctionC.conjunction = value;
    }
  }

  void addComponents() {
    qBuilder.qbAdd( panel );
  }

  void removeComponents() {
    qBuilder.qbRemove( panel );
  }

  public
  String toString() {
    return conjunctionC.conjunction.toString();
  }

  public
  QueryConjunction getValue() {
    return conjunctionC.conjunction;
  }

}
