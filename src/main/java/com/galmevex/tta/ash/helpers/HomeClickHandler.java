/*
 * Callback contract for a click at a position, a click on search, and four navigation requests.
 */
package com.galmevex.tta.ash.helpers;

public interface HomeClickHandler {
    void clickAt(int position);

    void clickOnSearch();

    void toAcupoints();

    void toCourses();

    void toRecipeFromBody();

    void toRecipeFromDept();
}
