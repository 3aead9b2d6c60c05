package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Displayable information allowed to run the ordering flow
 */
public class DisplayInformationItems {

    /**
     * List of dynamic properties for displaying information in this object.
     */
    List<DynamicProperties> dynamicProperties;
    /**
     * Indicates whether this object can be selected.
     */
    boolean enabled;

    /**
     * Indicates whether this object is mandatory.
     */
    boolean mandatory;
    /**
     * Indicates whether this object includes its children.
     */
    boolean showStructure;
    /**
     * Indicates whether to show this object.
     */
    boolean visible;

    /**
     * Link to the specification catalog
     */
    List<ReferenciasVO> link;

    /**
     * The list is stored and handed back by reference, not copied, so a caller that changes it
     * changes this object too. It is null until setLink runs.
     */
    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    /**
     * The dynamicProperties list is shared with whoever passed it in, the same as link, and is
     * null until set.
     */
    public List<DynamicProperties> getDynamicProperties() {
        return dynamicProperties;
    }

    public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
        this.dynamicProperties = dynamicProperties;
    }

    /**
     * All four flags default to false until their setters run. The is-prefixed getters let bean
     * tools expose them as enabled, mandatory, showStructure and visible.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isShowStructure() {
        return showStructure;
    }

    public void setShowStructure(boolean showStructure) {
        this.showStructure = showStructure;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
