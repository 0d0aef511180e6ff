package com.norsarix.mvp.bean;

import java.io.Serializable;

/**
 * Common type of every response bean. It declares no members: each bean carries its own code,
 * message and traceId, typed as its callers read them (most code as int, some as String).
 */
public class BaseEntity implements Serializable {
}
