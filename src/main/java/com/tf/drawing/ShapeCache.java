package com.tf.drawing;

/**
 * The cache that a resource set keeps for its shapes (ResourceSet.getCache).
 */
public interface ShapeCache {
}
