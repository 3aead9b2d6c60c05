package com.att.miatt.VO.rojo;

/**
 * Request argument of several ws.IusacellServiceClient operations; no member of it is
 * set or read anywhere.
 */
public class OperacionVO {
}
