package com.att.miatt.VO.AMDOCS;

/**
 * Catalog item description of an available action. The app reads none of its values.
 */
public class CatalogItemDescription {

}
