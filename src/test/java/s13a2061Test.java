/*
 * Runs each test body on the JavaFX application thread against a freshly started s13a2061 window
 * and finds buttons by their label inside the GridPane root. fx(Job) builds the app and stage,
 * runs the job, and closes the stage whether the job passes or throws. A CompletableFuture carries
 * that outcome back to the JUnit thread, which waits for it. The static fx() must run first so the
 * toolkit is up. The tests fix the CPU hand through the app's rnd field and then check labels,
 * menus and context menus.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.image.ImageView;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

//じゃんけんの各ジョブを本物のウィンドウで試す
class s13a2061Test {
	s13a2061 app;
	Stage st;
	GridPane gp;

	@BeforeAll
	static void fx() {
		// Platform.startup throws if the toolkit is already running, so it is called once per
		// class.
		Platform.startup(() -> {});
		Platform.setImplicitExit(false);//ウィンドウを閉じてもFXを止めない
	}

	/**
	 * Runnable cannot throw checked exceptions, so test bodies use this interface instead.
	 */
	interface Job { void run() throws Exception; }

	//FXスレッドで起動してから実行
	void fx(Job j) throws Exception {
		CompletableFuture<Void> f=new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				app=new s13a2061();
				st=new Stage();
				app.start(st);
				gp=(GridPane) st.getScene().getRoot();
				j.run();
				f.complete(null);
			} catch (Throwable e) {
				// Catching Throwable passes assertion failures from the FX thread to f.get, which
				// rethrows them wrapped in an ExecutionException.
				f.completeExceptionally(e);
			} finally {
				st.close();
			}
		});
		// A hung FX job fails the test after 30 seconds instead of blocking forever.
		f.get(30, TimeUnit.SECONDS);
	}

	Button bt(String s) {
		for (Node n : gp.getChildren())
			if (n instanceof Button b && s.equals(b.getText())) return b;
		// Fails the test and names the missing label.
		throw new AssertionError(s);
	}

	//ＣＰＵの手を固定
	void cpu(int te2) {
		// nextInt returns te2 whatever bound is asked for, so every CPU move is the same hand
		// until cpu is called again.
		app.rnd=new Random() {
			@Override
			public int nextInt(int n) {
				return te2;
			}
		};
	}

	@Test
	void start() throws Exception {
		fx(() -> {
			assertEquals("じゃんけん", st.getTitle());
			assertTrue(st.isShowing());
			for (String s : new String[] {"グー", "チョキ", "パー"})
				assertFalse(((ImageView) bt(s).getGraphic()).getImage().isError(), s);
		});
	}

	@Test
	void play() throws Exception {
		fx(() -> {
			cpu(1);//ＣＰＵはチョキ
			bt("グー").fire();
			assertEquals("私はチョキで、あなたはグーなので", app.lb1.getText());
			assertEquals("あなたの勝ちです", app.lb2.getText());
			bt("チョキ").fire();
			assertEquals("引き分けです", app.lb2.getText());
			bt("パー").fire();
			assertEquals("私はチョキで、あなたはパーなので", app.lb1.getText());
			assertEquals("あなたの負けです", app.lb2.getText());
			// One win, one draw and one loss give the tally 1-1-1.
			assertEquals("1勝1敗1引き分け", app.lb3.getText());
			cpu(2);//+3が要る場合：グー対パー
			bt("グー").fire();
			assertEquals("あなたの負けです", app.lb2.getText());
			assertEquals("1勝2敗1引き分け", app.lb3.getText());
		});
	}

	@Test
	void help() throws Exception {
		fx(() -> {
			Menu m1=((MenuBar) gp.getChildren().get(0)).getMenus().get(0);
			assertEquals("HELP!", m1.getText());
			assertEquals(2, m1.getItems().size());
			Menu m2=(Menu) m1.getItems().get(0), m3=(Menu) m1.getItems().get(1);
			assertEquals("そもそもじゃんけんとは？", m2.getText());
			assertTrue(m2.getItems().get(0).getText().startsWith("己の拳のみを使い戦う競技"));
			assertEquals("じゃんけんに勝つには？", m3.getText());
			assertEquals("「ジャンケン」は確率ではない、勝ちたいと願う「心の力」だ", m3.getItems().get(0).getText());
		});
	}

	@Test
	void context() throws Exception {
		fx(() -> {
			bt("グー").fire();
			String n=app.lb3.getText();
			for (String s : new String[] {"グー", "チョキ", "パー"}) {
				Button b=bt(s);
				// A synthetic right-click at (5,5) must make the button show its own context menu.
				Event.fireEvent(b, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED,
						5, 5, 0, 0, false, null));//右クリック
				ContextMenu ctm=b.getContextMenu();
				assertTrue(ctm.isShowing(), s);
				MenuItem mi=ctm.getItems().get(0);
				assertEquals("She is Mrs.Sazae", mi.getText());
				mi.fire();
				ctm.hide();
				// Firing the menu item must not change the score recorded after the single play.
				assertEquals(n, app.lb3.getText());
			}
		});
	}
}
