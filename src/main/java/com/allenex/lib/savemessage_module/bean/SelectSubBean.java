package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of asking to change the subjects of an order: code "0" is a refusal told in msg, as when
 * saving them.
 */
public class SelectSubBean extends SaveSubjectBean {
}
