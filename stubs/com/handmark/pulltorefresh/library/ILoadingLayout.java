// Stand-in for handmark pull-to-refresh's ILoadingLayout: the header's text setter the app calls.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
