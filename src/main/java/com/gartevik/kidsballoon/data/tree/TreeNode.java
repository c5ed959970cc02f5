/*
 * Plain tree node: a name, a level and a list of TreeItem children.
 */
package com.gartevik.kidsballoon.data.tree;

import java.util.ArrayList;

public class TreeNode {
    public String name;
    public ArrayList<TreeItem> children = new ArrayList<>();
    public int level;
    public TreeNode() {

    }
}
