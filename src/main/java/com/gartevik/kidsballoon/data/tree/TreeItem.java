/*
 * Plain holder of one text value, used as a TreeNode child.
 */
package com.gartevik.kidsballoon.data.tree;

public class TreeItem {
    public String text;

    public TreeItem() {

    }
}
