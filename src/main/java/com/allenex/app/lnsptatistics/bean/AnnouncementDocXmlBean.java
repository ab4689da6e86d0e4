/*
 * Maps one WCMDOCUMENT XML element for the Simple XML parser and keeps only its PROPERTIES child.
 * With strict set to false, the parser skips other children and attributes.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 公告列表外层标签
 */
@Root(name = "WCMDOCUMENT",strict = false)
public class AnnouncementDocXmlBean implements Serializable{
    @Element(name = "PROPERTIES")
    private AnnouncementItemXmlBean itemXmlBean;

    public AnnouncementItemXmlBean getItemXmlBean() {
        return itemXmlBean;
    }

    public void setItemXmlBean(AnnouncementItemXmlBean itemXmlBean) {
        this.itemXmlBean = itemXmlBean;
    }
}
