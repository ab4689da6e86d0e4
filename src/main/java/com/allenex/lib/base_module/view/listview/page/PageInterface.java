package com.allenex.lib.base_module.view.listview.page;

import java.util.List;

/**
 * Response body of one page of a paged list. Each list bean implements it and returns the rows of
 * its page.
 */
public interface PageInterface<T> {
    List<T> getList();
}
