// Stands in for com.umeng.socialize.shareboard.SnsPlatform: the board entry handed to ShareBoardlistener.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
