/*
 * A node of the picker's file tree, linked to its parent and children folders.
 */
package com.example.sbrowser;

import java.util.ArrayList;

// 文件选择框里的一项：name 为文件名，path 为所在文件夹（以"/"结尾）
public class BackupFile {
	public String name = "";
	public String path = "";
	public boolean directory = false;
	public BackupFile parent = null;
	public ArrayList<BackupFile> children = new ArrayList<BackupFile>();
}
