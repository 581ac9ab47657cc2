/*
 * Pairs a conjunction value with the component showing it, so QueryBuilder's expression vector can
 * reach both.
 */
package sunw.admin.avm.base;

/*
 * A connector between QueryConjunction and QueryConjunctionComponent.
 */
class QueryConjunctionC {
    QueryConjunction        conjunction;
    QueryConjunctionComponent component;

    QueryConjunctionC(QueryConjunctionComponent comp,
                QueryConjunction con)
    {
        conjunction = con;
        component = comp;
    }
}
