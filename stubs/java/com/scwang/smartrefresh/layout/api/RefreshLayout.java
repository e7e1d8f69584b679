// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout: the type the refresh listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
