/*
 * Maps one XML element onto three strings through Simple XML annotations. Because the root is not
 * strict, child elements other than these three are skipped instead of failing the read. Because
 * none is required, a missing element leaves its field null.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The PROPERTIES element of one feed document: its title, publication time and HTML content.
 */
@Root(name = "PROPERTIES", strict = false)
public class AnnouncementItemXmlBean implements Serializable {
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "time", required = false)
    private String time;
    /**
     * data = true makes Simple write this text as a CDATA section when serializing.
     */
    @Element(name = "content", required = false, data = true)
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
