/*
 * Declares an empty public class with no fields or methods.
 */
package com.allenex.app.lnsptatistics.bean;

public class WorkInfoBean {
}
