/*
 * Holds a file's path and display name together as one plain value object.
 */
package com.dortavia.dortavia_lib.lib.fileselector.models;

public class FileEntry {
    public String path;
    public String name;
    public FileEntry(String path, String name){
        this.path = path;
        this.name = name;
    }
}
