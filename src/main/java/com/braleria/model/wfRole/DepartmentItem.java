package com.braleria.model.wfRole;

public class DepartmentItem {
}
