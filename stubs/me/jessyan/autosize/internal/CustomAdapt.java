// Stand-in for me.jessyan:autosize (AndroidAutoSize, not served): the interface a screen implements
// to give its design size; nothing in this build reads it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
