/*
 * Demo service whose operations come from BaseServiceImpl; it only supplies the injected
 * DemoMapper through getMapper for them to run against.
 */
package com.norreza.climb.example;

import com.norreza.climb.framework.commons.dao.BaseMapper;
import com.norreza.climb.framework.commons.service.impl.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DemoService extends BaseServiceImpl<Demo> {
	@Autowired
	private DemoMapper demoMapper;

	@Override
	protected BaseMapper<Demo, String> getMapper() {
		return demoMapper;
	}
}
