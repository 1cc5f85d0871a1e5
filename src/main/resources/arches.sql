-- Arches database: the tables the model layer reads and writes, and the rows the program needs.
-- Load with: mariadb arches < src/main/resources/arches.sql

-- ---------------------------------------------------------------------------------------------
-- 10-login: users, operation log, record locks, organisations and account sets, registration data
-- ---------------------------------------------------------------------------------------------

-- 用户 (organ.AUserItem). PWD 明文, 用户管理窗口直接显示和修改它.
-- lngPWCount = 允许连续输错密码的次数 (0 = 不限), 超过后用户被冻结 (suspend = 1)
CREATE TABLE AUserItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  account VARCHAR(50) NOT NULL UNIQUE,
  PWD VARCHAR(100) NOT NULL DEFAULT '',
  PWDate DATETIME NULL,
  lngPWCount INT NOT NULL DEFAULT 0,
  suspend TINYINT NOT NULL DEFAULT 0,
  admin TINYINT NOT NULL DEFAULT 0,
  employeeID INT NOT NULL DEFAULT 0,
  levelID INT NOT NULL DEFAULT 0,
  lngGroupID INT NOT NULL DEFAULT 0,
  businessID INT NOT NULL DEFAULT 0,
  email VARCHAR(100) NULL,
  emailPWD VARCHAR(100) NULL,
  mobile VARCHAR(30) NULL,
  msn VARCHAR(100) NULL,
  QQ VARCHAR(30) NULL,
  machine VARCHAR(100) NULL,
  net TINYINT NOT NULL DEFAULT 0,
  web TINYINT NOT NULL DEFAULT 0,
  webLock VARCHAR(20) NULL,
  single TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 系统管理员: 帐号 admin, 口令 admin
INSERT INTO AUserItem (keyID, companyID, name, account, PWD, lngPWCount, admin)
VALUES (1, 1, '系统管理员', 'admin', 'admin', 0, 1);

-- 操作日志 (mainModel.AOperationItem): 打开/退出窗口, 按钮操作
CREATE TABLE AOperationItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  userID INT NOT NULL DEFAULT 0,
  userName VARCHAR(50) NULL,
  companyID INT NOT NULL DEFAULT 0,
  moduleName VARCHAR(100) NULL,
  systemID INT NOT NULL DEFAULT 0,
  systemName VARCHAR(100) NULL,
  menuID INT NOT NULL DEFAULT 0,
  menuName VARCHAR(200) NULL,
  operation VARCHAR(100) NULL,
  keyValue VARCHAR(100) NULL,
  memo VARCHAR(255) NULL,
  machine VARCHAR(100) NULL,
  logDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  INDEX (userID, logDate)
) DEFAULT CHARSET=utf8mb4;

-- 记录锁 (DB.utilDB.AControlDB): 编辑记录时加锁, "清除所有锁"删除
CREATE TABLE AControl (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  tableName VARCHAR(100) NOT NULL,
  keyValue VARCHAR(100) NOT NULL,
  userID INT NOT NULL DEFAULT 0,
  userName VARCHAR(50) NULL,
  machine VARCHAR(100) NULL,
  lockDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  UNIQUE (tableName, keyValue)
) DEFAULT CHARSET=utf8mb4;

-- 组织 (accountModel.OrganItem) 和它的帐套
CREATE TABLE OrganItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE OrganAccount (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  organID INT NOT NULL,
  name VARCHAR(100) NOT NULL,
  INDEX (organID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO OrganItem (keyID, code, name) VALUES (1, '01', '总公司'), (2, '02', '分公司');
INSERT INTO OrganAccount (organID, name) VALUES
  (1, '总公司2024帐套'), (1, '总公司2025帐套'),
  (2, '分公司2025帐套');

-- 客户注册资料 (define.ClientDef), 厂商的会员管理 (CS2) 导入客户的注册申请
CREATE TABLE ClientDef (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  shortName VARCHAR(50) NULL,
  tel VARCHAR(30) NULL,
  tax VARCHAR(30) NULL,
  email VARCHAR(100) NULL,
  address VARCHAR(200) NULL,
  postAddress VARCHAR(200) NULL,
  principal VARCHAR(50) NULL,
  mobile VARCHAR(30) NULL,
  companyTypeID INT NOT NULL DEFAULT 0,
  startDateTime DATETIME NULL,
  systems VARCHAR(1000) NULL,
  mac VARCHAR(50) NULL,
  host VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

-- 公司类型 (会员管理的类型列)
CREATE TABLE ClientCompanyType (
  keyID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ClientCompanyType (keyID, name) VALUES (0, '演示'), (1, '标准版'), (2, '企业版');

-- ---------------------------------------------------------------------------------------------
-- 20-menu: main window menu tree, built-in menu entries, database menus, my menus, toolbars of every
-- window type (typeToolbarID), related actions (RefActionModel)
-- ---------------------------------------------------------------------------------------------

-- 菜单树 (mainModel.MainListItem). 层次由编码表示: upperCode = 上级目录的 typeCode, 顶层为 ''.
-- isType = 1 为目录; 菜单项 menuID > 0 为 AhMenu.keyID (数据库菜单), menuID < 0 为系统内置功能.
-- autoRun = 1 的菜单在主界面打开后自动运行.
CREATE TABLE MainListItem (
  keyID INT PRIMARY KEY,
  typeCode VARCHAR(30) NOT NULL UNIQUE,
  upperCode VARCHAR(30) NOT NULL DEFAULT '',
  orderNo INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  shortTitle VARCHAR(50) NULL,
  myCode VARCHAR(50) NULL,
  memo VARCHAR(255) NULL,
  isType TINYINT NOT NULL DEFAULT 0,
  menuID INT NOT NULL DEFAULT 0,
  systemID INT NOT NULL DEFAULT 0,
  billID INT NOT NULL DEFAULT 0,
  autoRun TINYINT NOT NULL DEFAULT 0,
  INDEX (upperCode)
) DEFAULT CHARSET=utf8mb4;

-- 数据库定义的菜单 (dataModel.AhMenu). typeOperation: 2/3 列表 (listID), 4 报表 (reportID),
-- 5 处理过程 (processID), 6 单个编辑表单 (editID), 7 数据文件导入 (barcodeID).
-- lngHome > 0: 列表/报表以网页列表方式显示.
CREATE TABLE AhMenu (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  typeOperation INT NOT NULL DEFAULT 0,
  listID INT NOT NULL DEFAULT 0,
  reportID INT NOT NULL DEFAULT 0,
  processID INT NOT NULL DEFAULT 0,
  editID INT NOT NULL DEFAULT 0,
  barcodeID INT NOT NULL DEFAULT 0,
  lngHome INT NOT NULL DEFAULT 0,
  sourceSystemID INT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 用户的常用菜单 (right.UserMenuModel): itemID = MainListItem.keyID
CREATE TABLE UserMenu (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  userID INT NOT NULL,
  itemID INT NOT NULL,
  orderNo INT NOT NULL DEFAULT 0,
  INDEX (userID)
) DEFAULT CHARSET=utf8mb4;

-- 目录
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, memo, isType) VALUES
  (1, '01', '', 1, '个人设置', '密码, 常用菜单和最近的操作', 1),
  (2, '02', '', 2, '系统管理', '用户, 权限和系统维护', 1),
  (3, '0201', '02', 3, '用户与权限', '用户, 工作组, 会员和权限', 1),
  (4, '0202', '02', 4, '系统维护', '参数, 日志, 锁和版本', 1),
  (5, '03', '', 5, '工作流', '工作流定义, 任务和监控', 1),
  (6, '04', '', 6, '业务示例', '示例系统的列表, 表单和导入', 1),
  (7, '0401', '04', 7, '报表与处理', '示例报表和处理过程', 1);

-- 菜单项: 内置功能 (menuID < 0, 见 RunFunction.runMenu(idkey, frame)) 和数据库菜单 (menuID > 0)
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (101, '01001', '01', 1, '最近操作', 'AOperationDialog', '重新打开最近用过的菜单', -1),
  (102, '01002', '01', 2, '修改密码', 'ChangePWDDialog', NULL, -2),
  (103, '01003', '01', 3, '常用菜单设置', 'MyMenuSetting', '选择常用的菜单', -10),
  (104, '01004', '01', 4, '常用菜单格式', 'FromatUpDialog', '选择常用的菜单', -82),
  (105, '0201001', '0201', 1, '用户管理', 'AUserDialog', NULL, -14),
  (106, '0201002', '0201', 2, '工作组管理', 'AGroupDialog', NULL, -13),
  (107, '0201003', '0201', 3, '权限组设置', 'AUserGroupDialog', NULL, -12),
  (108, '0201004', '0201', 4, '权限等级设置', 'ArightLevelDialog', NULL, -11),
  (109, '0201005', '0201', 5, '会员组管理', 'AGroupDialog2', NULL, -41),
  (110, '0201006', '0201', 6, '会员管理', 'ACompanyDialog', NULL, -42),
  (111, '0202001', '0202', 1, '系统参数设置', 'SystemParameterDialog', NULL, -22),
  (112, '0202002', '0202', 2, '操作日志', 'AoperationLogFrame', NULL, -23),
  (113, '0202003', '0202', 3, '清除所有锁', 'unlockAll', '清除所有记录锁', -3),
  (114, '0202004', '0202', 4, '最新版本列表', 'AVisonDailog', NULL, -25),
  (115, '0202005', '0202', 5, '卡号导出', 'ACardNoOut', NULL, -31),
  (116, '0202006', '0202', 6, '消息定义', 'InfoDefineSetDialog', NULL, -53),
  (117, '0202007', '0202', 7, '远端请求转化定义', 'ChangeDefSetDialog', NULL, -80),
  (118, '03001', '03', 1, '工作流分类', 'WFTypeEdit', NULL, -70),
  (119, '03002', '03', 2, '工作流定义列表', 'WorkFlowDialog', NULL, -71),
  (120, '03003', '03', 3, '我的任务', 'MyWorkItemDailog', NULL, -72),
  (121, '03004', '03', 4, '我的流程', 'MyWorkFlowDailog', NULL, -73),
  (122, '03005', '03', 5, '启动流程列表', 'AWorkStartDialog', NULL, -74),
  (123, '03006', '03', 6, '流程监控列表', 'WorkControlDialog', NULL, -75),
  (124, '03007', '03', 7, '流程实例查询', 'WorkFlowRunFrame', NULL, -76),
  (125, '03008', '03', 8, '工作流权限维护', 'AWorkRightDialog', NULL, -84),
  (126, '04001', '04', 1, '客户列表', 'CustomerList', '列表 (typeOperation 2)', 1),
  (127, '04002', '04', 2, '产品分类', 'ProductTree', '列表 (typeOperation 3)', 2),
  (128, '04003', '04', 3, '公司资料', 'CompanyForm', '编辑表单 (typeOperation 6)', 5),
  (129, '04004', '04', 4, '条码导入', 'BarcodeInput', '数据文件导入 (typeOperation 7)', 6),
  (130, '0401001', '0401', 1, '销售报表', 'SalesReport', '报表 (typeOperation 4)', 3),
  (131, '0401002', '0401', 2, '月末结转', 'MonthEnd', '处理过程 (typeOperation 5)', 4);

-- 数据库菜单: 每种操作类型一个, 指向示例系统的列表/报表/处理/表单/导入定义 (编号 1 或 2)
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID, reportID, processID, editID, barcodeID) VALUES
  (1, 0, '客户列表', 2, 1, 0, 0, 0, 0),
  (2, 0, '产品分类', 3, 2, 0, 0, 0, 0),
  (3, 0, '销售报表', 4, 0, 1, 0, 0, 0),
  (4, 0, '月末结转', 5, 0, 0, 1, 0, 0),
  (5, 0, '公司资料', 6, 0, 0, 0, 1, 0),
  (6, 0, '条码导入', 7, 0, 0, 0, 0, 1);

-- 系统管理员 (AUserItem.keyID 1) 的常用菜单: 修改密码, 客户列表
INSERT INTO UserMenu (userID, itemID, orderNo) VALUES (1, 102, 1), (1, 126, 2);

-- 工具条类型 (dataModel.ToolBarModel): 每种窗口一个 typeToolbarID
CREATE TABLE ToolBarModel (
  typeToolbarID INT PRIMARY KEY,
  title VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 工具条按钮和菜单项 (dataModel.AButtonModel). keyID 是按钮编号 (事件的新值, 不能为 0).
-- actionName 决定监听器 (AButtonFactory): 以 ACTIONCOMM 结尾的按钮触发名为 name 的事件;
-- UPDATECOMMACTION / DELETEEDIT (先确认) / SAVEACTION 触发 actionName 事件.
-- lngMenu: 1 文件 2 编辑 3 查看 4 工具 5 帮助 6 关联 7 业务. toolbarGroup > 0: 放在组按钮的弹出菜单里,
-- groupHead = 1 的行是该组的组按钮. menuID/systemID = 0: 属于所有菜单/系统.
-- enableCondition / visibleCondition: MenuToolbarVisibleManger 按窗口环境计算的可用/可见条件,
-- 例如 #CURROW#>=0, #DATACHANGED#>0; 环境中还没有的键不限制.
CREATE TABLE AButtonModel (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeToolbarID INT NOT NULL,
  menuID INT NOT NULL DEFAULT 0,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  actionName VARCHAR(100) NOT NULL,
  actionClass VARCHAR(200) NULL,
  title VARCHAR(50) NOT NULL,
  tip VARCHAR(100) NULL,
  mnemonic VARCHAR(5) NULL,
  iconName VARCHAR(50) NULL,
  menuText VARCHAR(50) NULL,
  menuMnemonic VARCHAR(5) NULL,
  menuKeyStork CHAR(1) NULL,
  menuKeyMask INT NOT NULL DEFAULT 0,
  lngMenu INT NOT NULL DEFAULT 0,
  toolbarGroup INT NOT NULL DEFAULT 0,
  groupHead TINYINT NOT NULL DEFAULT 0,
  inToolbarShow TINYINT NOT NULL DEFAULT 1,
  visible TINYINT NOT NULL DEFAULT 1,
  initEnable TINYINT NOT NULL DEFAULT 1,
  popMenu TINYINT NOT NULL DEFAULT 0,
  saveLog TINYINT NOT NULL DEFAULT 0,
  dclick TINYINT NOT NULL DEFAULT 0,
  extendCondition VARCHAR(500) NULL,
  updateCol VARCHAR(100) NULL,
  updateValue VARCHAR(100) NULL,
  refActionID INT NOT NULL DEFAULT 0,
  moveOut TINYINT NOT NULL DEFAULT 0,
  allChild TINYINT NOT NULL DEFAULT 0,
  beforeMessage VARCHAR(200) NULL,
  afterMessage VARCHAR(200) NULL,
  businessID INT NOT NULL DEFAULT 0,
  systemSourceID INT NOT NULL DEFAULT 0,
  enableCondition VARCHAR(500) NULL,
  visibleCondition VARCHAR(500) NULL,
  INDEX (typeToolbarID, menuID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ToolBarModel (typeToolbarID, title) VALUES
  (-8, '主界面'),
  (-6, '用户/工作组/会员'),
  (-7, '客户端许可'),
  (-10, '小表格编辑'),
  (-13, '分类树编辑'),
  (-17, '参数设置 (可增删)'),
  (-30, '参数设置'),
  (-18, '附件'),
  (-19, '消息分组'),
  (-22, '参考/选择单据'),
  (-23, '用户 (工作流)'),
  (-41, '数据导入定义'),
  (-43, '数据导入栏目'),
  (-51, '短信请求'),
  (-60, '工作流定义'),
  (-61, '流程监控'),
  (-62, '流程查看'),
  (-140, '操作日志'),
  (-150, '数据修改日志'),
  (-310, '编辑表单'),
  (-315, '编辑表单 (列表)'),
  (-320, '系统列表'),
  (-400, '首页列表'),
  (-1000, '报表'),
  (-1200, '图形报表'),
  (-2000, '列表'),
  (-2100, '日历列表'),
  (-2200, '树形列表'),
  (-2300, '单据列表'),
  (-2500, '甘特图列表'),
  (-3000, '单据编辑');

-- -8 主界面
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-8, 1, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-8, 2, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -6 用户/工作组/会员
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-6, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '查看权限', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-6, 5, 'ATTACHMENT', 'ATTACHMENTACTIONCOMM', '授权', 'A', 'Right', 4, 0, 0, 1, 0, NULL, NULL),
  (-6, 6, 'SAVETAS', 'SAVETASACTIONCOMM', '生成客户文件', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-6, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-6, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -7 客户端许可
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-7, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-7, 2, 'REFEDIT', 'REFEDITACTIONCOMM', '保存', 'R', 'Save', 3, 0, 0, 1, 0, NULL, NULL),
  (-7, 3, 'SAVETAS', 'SAVETASACTIONCOMM', '生成客户文件', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-7, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-7, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -10 小表格编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-10, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-10, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -13 分类树编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-13, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 4, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-13, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -17 参数设置 (可增删)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-17, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '明细设置', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-17, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-17, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -30 参数设置
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-30, 1, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-30, 2, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-30, 3, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -18 附件
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-18, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 4, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 5, 'SHOWACTION', 'SHOWACTIONACTIONCOMM', '打开', 'O', 'Open', 3, 0, 0, 1, 0, NULL, NULL),
  (-18, 6, 'SAVETAS', 'SAVETASACTIONCOMM', '另存为', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-18, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-18, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -19 消息分组
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-19, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-19, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -22 参考/选择单据
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-22, 1, 'CONFIRM', 'CONFIRMACTIONCOMM', '确定', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 2, 'SELECTALL', 'SELECTALLACTIONCOMM', '全选', 'A', 'SelectAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 3, 'CLEARALL', 'CLEARALLACTIONCOMM', '全清', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '栏目设置', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-22, 5, 'SAVEACTION', 'SAVEACTION', '保存栏宽', 'S', 'Save', 2, 0, 0, 1, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-22, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-22, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -23 用户 (工作流)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-23, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '查看权限', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-23, 5, 'ATTACHMENT', 'ATTACHMENTACTIONCOMM', '授权', 'A', 'Right', 4, 0, 0, 1, 0, NULL, NULL),
  (-23, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-23, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -41 数据导入定义
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-41, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-41, 2, 'REFEDIT', 'REFEDITACTIONCOMM', '修改', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-41, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-41, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-41, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -43 数据导入栏目
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-43, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 4, 'DATASOURCE', 'DATASOURCEACTIONCOMM', '数据源', 'T', 'DataSource', 4, 0, 0, 1, 0, NULL, NULL),
  (-43, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-43, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -51 短信请求
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-51, 1, 'REFEDIT', 'REFEDITACTIONCOMM', '刷新', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-51, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-51, 3, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-51, 4, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -60 工作流定义
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-60, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '设计', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 4, 'CONFIRM', 'CONFIRMACTIONCOMM', '发布', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 5, 'REFEDIT', 'REFEDITACTIONCOMM', '停止', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-60, 6, 'CLEARALL', 'CLEARALLACTIONCOMM', '删除流程实例', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-60, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -61 流程监控
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-61, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '查看流程', 'N', 'See', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 2, 'CONFIRM', 'CONFIRMACTIONCOMM', '暂停', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 3, 'CLEARALL', 'CLEARALLACTIONCOMM', '启动', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '停止', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-61, 5, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-61, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -62 流程查看
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-62, 1, 'CONFIRM', 'CONFIRMACTIONCOMM', '暂停', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 2, 'CLEARALL', 'CLEARALLACTIONCOMM', '开始', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 3, 'REFEDIT', 'REFEDITACTIONCOMM', '撤销', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-62, 4, 'COMPLETE', 'COMPLETEACTIONCOMM', '回退', 'B', 'Back', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-62, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -140 操作日志
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-140, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-140, 2, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 3, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 4, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 5, 'DELETEEDIT', 'DELETEEDIT', '清除日志', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-140, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-140, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -150 数据修改日志
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-150, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-150, 2, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 3, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 4, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 5, 'DELETEEDIT', 'DELETEEDIT', '清除日志', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-150, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-150, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -310 编辑表单
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-310, 1, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-310, 2, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-310, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-310, 4, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 5, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 6, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 7, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 8, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-310, 9, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -315 编辑表单 (列表)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-315, 1, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-315, 2, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-315, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-315, 4, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 5, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 6, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 7, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 8, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-315, 9, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -320 系统列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-320, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-320, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-320, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-320, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-320, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 7, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 8, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-320, 9, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-320, 10, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 11, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 12, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 13, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 14, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 15, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 16, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 17, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-320, 18, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -400 首页列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-400, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-400, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -1000 报表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-1000, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 4, 'LOCATION', 'LOCATION', '定位', 'L', 'Location', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 5, 'SORT', 'SORT', '排序', 'O', 'Sort', 4, 0, 0, 1, 0, NULL, NULL),
  (-1000, 6, 'SAVETABLE', 'SAVETABLE', '保存栏宽', 'W', 'SaveTable', 4, 0, 0, 0, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-1000, 7, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-1000, 8, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-1000, 9, 'OUTPUTGROUP', 'OUTPUTGROUP', '输出', 'O', 'Output', 0, 1, 1, 1, 0, NULL, NULL),
  (-1000, 10, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 1, 0, 1, 0, NULL, NULL),
  (-1000, 11, 'EXPORTSET', 'EXPORTSET', '导出设置', 'S', 'ExportSet', 1, 1, 0, 1, 0, NULL, NULL),
  (-1000, 12, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-1000, 13, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -1200 图形报表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-1200, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-1200, 2, 'PRINTACTIONCOMM', 'PRINTACTIONCOMM', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-1200, 3, 'EXPORTACTIONCOMM', 'EXPORTACTIONCOMM', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-1200, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-1200, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2000 列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2000, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-2000, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-2000, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-2000, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2000, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 7, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 8, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2000, 9, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2000, 10, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 11, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 12, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 13, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 14, 'LOCATION', 'LOCATION', '定位', 'L', 'Location', 3, 0, 0, 1, 0, NULL, NULL),
  (-2000, 15, 'SORT', 'SORT', '排序', 'O', 'Sort', 4, 0, 0, 1, 0, NULL, NULL),
  (-2000, 16, 'SAVETABLE', 'SAVETABLE', '保存栏宽', 'W', 'SaveTable', 4, 0, 0, 0, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-2000, 17, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, '#CURROW#>=0', NULL),
  (-2000, 18, 'DATACHANGE', 'DATACHANGE', '修改日志', 'G', 'DataChange', 4, 0, 0, 1, 0, '#CURROW#>=0', '#ISHAVELOG#=1'),
  (-2000, 19, 'UNIONACTION', 'UNIONACTION', '联查', 'U', 'Union', 6, 0, 0, 1, 0, NULL, NULL),
  (-2000, 20, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2000, 21, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2000, 22, 'OUTPUTGROUP', 'OUTPUTGROUP', '输出', 'O', 'Output', 0, 1, 1, 1, 0, NULL, NULL),
  (-2000, 23, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 1, 0, 1, 0, NULL, NULL),
  (-2000, 24, 'EXPORTSET', 'EXPORTSET', '导出设置', 'S', 'ExportSet', 1, 1, 0, 1, 0, NULL, NULL),
  (-2000, 25, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2000, 26, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2100 日历列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2100, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 4, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 5, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 6, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2100, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2200 树形列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2200, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 2, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 4, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2200, 5, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2200, 6, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 7, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 8, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 9, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2200, 10, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2300 单据列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2300, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-2300, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-2300, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-2300, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2300, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2300, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2300, 7, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 8, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 9, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 10, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 11, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 12, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 13, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 14, 'BATCHPRINT', 'BATCHPRINT', '批量打印', 'B', 'BatchPrint', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 15, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, '#CURROW#>=0', NULL),
  (-2300, 16, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2300, 17, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2500 甘特图列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2500, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 2, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 4, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2500, 5, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2500, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2500, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -3000 单据编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-3000, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 2, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 3, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 4, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 5, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 6, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 7, 'ADDROW', 'ADDROW', '增行', 'A', 'AddRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 8, 'DELROW', 'DELROW', '删行', 'R', 'DelRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 9, 'COPYROW', 'COPYROW', '复制行', 'Y', 'CopyRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 10, 'UPDATEROW', 'UPDATEROW', '修改行', 'W', 'UpdateRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 11, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 12, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 13, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 14, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 15, 'SAVEPRINT', 'SAVEPRINT', '保存并打印', 'I', 'SavePrint', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 16, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 17, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 18, 'DISPOSEBILL', 'DISPOSEBILL', '作废', 'F', 'DisposeBill', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 19, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, NULL, NULL),
  (-3000, 20, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-3000, 21, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- 只属于菜单 1 (客户列表) 的按钮: 关联动作 1, 双击表格行时也执行它
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  refActionID, dclick, enableCondition) VALUES
  (-2000, 1, 100, 'REFACTION', 'REFACTION', '客户销售报表', 'R', 'RefAction', 6, 1, 1, '#CURROW#>=0');

-- 关联动作 (extOther.RefActionModel): 从一行数据打开另一个窗口. refTypeAction: 1 报表, 2 列表, 3 单据, 4 处理.
-- 主界面启动时全部装入缓存 (RefActionModels.getRefActionModel).
CREATE TABLE RefActionModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  name VARCHAR(100) NULL,
  refTypeAction INT NOT NULL DEFAULT 0,
  listID INT NOT NULL DEFAULT 0,
  listTargetID INT NOT NULL DEFAULT 0,
  billID INT NOT NULL DEFAULT 0,
  billTargetID INT NOT NULL DEFAULT 0,
  billFormList INT NOT NULL DEFAULT 0,
  reportID INT NOT NULL DEFAULT 0,
  reportTarget INT NOT NULL DEFAULT 0,
  processID INT NOT NULL DEFAULT 0,
  processTarget INT NOT NULL DEFAULT 0,
  systemIDTo INT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 示例: 客户列表 (列表 1) 的当前客户 -> 销售报表 (报表 1)
INSERT INTO RefActionModel (keyID, systemID, name, refTypeAction, listID, reportTarget) VALUES
  (1, 0, '客户销售报表', 1, 1, 1);

-- 业务系统 (dataModel.SystemAll / SystemModel)
CREATE TABLE SystemModel (
  keyID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO SystemModel (keyID, name) VALUES
  (0, '公共'),
  (1, '销售管理'),
  (2, '采购管理'),
  (3, '库存管理');
