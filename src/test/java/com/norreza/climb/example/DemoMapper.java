/*
 * Demo mapper keyed by String ids, registered through ExampleApplication's MapperScan.
 */
package com.norreza.climb.example;

import com.norreza.climb.framework.commons.dao.BaseMapper;

public interface DemoMapper extends BaseMapper<Demo, String> {
}
