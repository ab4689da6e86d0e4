/*
 * Root of a parsed announcement list. Simple XML reads a WCMDOCUMENTS element and gathers its
 * WCMDOCUMENT children, each parsed as an AnnouncementDocXmlBean.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 公告列表 xmlBean
 */
@Root(name = "WCMDOCUMENTS",strict = false)
public class AnnouncementXmlBean implements Serializable{

    /**
     * Inline means the entries sit directly under the root with no wrapper element between.
     */
    @ElementList(inline = true,entry = "WCMDOCUMENT")
    private ArrayList<AnnouncementDocXmlBean> xmlBeanArrayList;

    public ArrayList<AnnouncementDocXmlBean> getXmlBeanArrayList() {
        return xmlBeanArrayList;
    }

    public void setXmlBeanArrayList(ArrayList<AnnouncementDocXmlBean> xmlBeanArrayList) {
        this.xmlBeanArrayList = xmlBeanArrayList;
    }
}
