package com.pririren.parser.register;

import org.dns.framework.entity.BaseEntity;

/**
 * 注册结果. TagButtonGroup 回退时不把它交给下层页面.
 */
public class RegisterResult extends BaseEntity {
}
