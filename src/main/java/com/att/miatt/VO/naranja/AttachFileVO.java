/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.att.miatt.VO.naranja;

public class AttachFileVO {
}
