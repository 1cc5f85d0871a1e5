/*
 * Starts a server-definition session. main switches the connection to design mode, clears the
 * file-data directory, reloads the client files, sets up logging and the look-and-feel, runs the
 * login and then starts a ServerMain.
 */
package com.braleria.netGui.define;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.gui.main.ALogin;
import com.braleria.model.Util.FileUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.PLAFFile;
import com.braleria.model.define.ClientFileManage;
import com.braleria.netModel.ServerRun.ServerMain;

/**
 * 服务器定义维护类
 */
public class ServerLogin extends ALogin {

	public static void main(String args[]) {
		try {
			DBConnect.setDesign();
			// 取得文件数据的存储目录
			String path = FileDataUtil.getFilePath("");
			// 删除全部数据
			FileUtil.deleteFilePath(path);
			ClientFileManage.getMyObject(null).loadClientFile(true);
			Log.setOutput();
			// 设置默认的界面外观
			PLAFFile.initProperties();
			ServerLogin login = new ServerLogin();
			// The process exits with status 1 only when initLogin and isConnected both return
			// false; in every other case the server is started.
			if (!login.initLogin() && !login.isConnected()) {
				System.gc();
				System.exit(1);
			}
			testSaveIO();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private static void testSaveIO() {
		ServerMain test = new ServerMain();
		test.start();

	}
}
