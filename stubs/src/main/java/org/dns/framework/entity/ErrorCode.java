// Stand-in for the maker's framework jar (org.dns.framework): what a failed parse yields.
package org.dns.framework.entity;

/**
 * 解析失败（空内容或异常）时返回的实体
 */
public class ErrorCode extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
