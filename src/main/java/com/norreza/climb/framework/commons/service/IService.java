/*
 * Empty marker interface extended by IBaseService; it declares no methods.
 */
package com.norreza.climb.framework.commons.service;

public interface IService {
}
