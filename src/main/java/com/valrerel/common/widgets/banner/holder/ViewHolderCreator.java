/*
 * Gives ConvenientBanner a new holder each time it builds a page.
 */
package com.valrerel.common.widgets.banner.holder;

public interface ViewHolderCreator<H> {
    H createHolder();
}
