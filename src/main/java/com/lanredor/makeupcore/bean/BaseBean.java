package com.lanredor.makeupcore.bean;

import java.io.Serializable;

/**
 * Base of the beans: they are passed between screens and threads as Serializable.
 */
public class BaseBean implements Serializable {
}
