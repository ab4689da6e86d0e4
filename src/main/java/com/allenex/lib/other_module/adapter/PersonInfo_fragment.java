/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.allenex.lib.other_module.adapter;

public class PersonInfo_fragment {
}
