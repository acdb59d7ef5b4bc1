/*
 * Runs a rock-paper-scissors game in a JavaFX window: start builds a help menu, three hand buttons
 * sharing one context menu, and result labels in a grid. The hand buttons share one handler, which
 * reads the pressed button's id as the player's hand and draws a CPU hand from the shared Random.
 * It then scores the round with modular arithmetic and writes both hands, the outcome and the
 * running totals into the labels. The counters are fields, so they accumulate across clicks while
 * the window is open.
 */
import java.util.Random;

import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

//じゃんけんゲーム
public class s13a2061 extends Application{
	private String te;//入力
	private String tec;//ＣＰＵ
	/**
	 * These start at zero and are only ever incremented by the handler.
	 */
	private int win,draw,lose;//回数
	/**
	 * Holds the pressed button's id as a number from 1 to 3, used in the scoring formula.
	 */
	private int hand;//入力値を数値に変換
	Random rnd=new Random();

	Label lb1=new Label();//じゃんけん結果
	Label lb2=new Label();//あなたの勝ち負け引き分け
	Label lb3=new Label();//回数
	Label lb4=new Label();
	Label lb5=new Label();
	//ボタンの設置、ラベル

	public void start(Stage primaryStage) throws Exception{
		MenuBar mb=new MenuBar();//メニューバー
		mb.setBackground(new Background(new BackgroundFill(Color.LIGHTGRAY,null,null)));

		Menu m1=new Menu("HELP!");//メニュー
		Menu m2=new Menu("そもそもじゃんけんとは？");
		Menu m3=new Menu("じゃんけんに勝つには？");
		MenuItem mi1=new MenuItem("己の拳のみを使い戦う競技であり、古来より意見衝突時には決定権を争う最終手段として用いられてきた。\n拳の文化史（セップ・リンハルト著）によれば近代におけるじゃんけんは江戸～明治時代に九州で成立したものである。");//子メニュー１
		MenuItem mi2=new MenuItem("「ジャンケン」は確率ではない、勝ちたいと願う「心の力」だ");//子メニュー２

		ContextMenu ctm=new ContextMenu();//ボタン共通のコンテキストメニュー
		MenuItem mi3=new MenuItem("She is Mrs.Sazae");//ボタンの右クリックで表示される。

		mb.getMenus().add(m1);//メニューバーに、メニューを登録
		ObservableList<MenuItem>list=m1.getItems();//それらの結果をリストに
		list.add(m2);//追加
		list.add(m3);

		m2.getItems().add(mi1);//メニューに、アイテムを登録
		m3.getItems().add(mi2);

		ctm.getItems().add(mi3);//コンテキストメニューにアイテムを登録


		Button bt=new Button();//グーなどのぼたんの設置
		Button b1=new Button("グー");
		b1.setGraphic(new ImageView("rock.jpg"));
		Button b2=new Button("チョキ");
		b2.setGraphic(new ImageView("tukaiyo.jpg"));
		Button b3=new Button("パー");
		b3.setGraphic(new ImageView("kami.jpg"));
		Button b5=new Button("");
		// The handler parses these ids as integers, so they must remain numeric strings.
		bt.setId("0");
		b1.setId("1");
		b2.setId("2");
		b3.setId("3");
		b1.setContextMenu(ctm);
		b2.setContextMenu(ctm);
		b3.setContextMenu(ctm);
		MyEventHandler meh=new MyEventHandler();//全ボタン共通のハンドラ
		bt.addEventHandler(ActionEvent.ANY, meh);//リスナーをセット
		b1.addEventHandler(ActionEvent.ANY, meh);
		b2.addEventHandler(ActionEvent.ANY, meh);
		b3.addEventHandler(ActionEvent.ANY, meh);

		GridPane gp=new GridPane();
		gp.add(mb, 0, 0);
		gp.add(b1, 0, 1);
		gp.add(b2, 2, 1);
		gp.add(b3, 3, 1);
		gp.add(lb1, 0, 2);
		gp.add(lb2, 0, 3);
		gp.add(lb3, 0, 4);
		gp.add(lb5, 0, 5);
		Scene sn=new Scene(gp);
		gp.setHgap(5);//空間の指定
		gp.setVgap(10);

		primaryStage.setScene(sn);
		primaryStage.setTitle("じゃんけん");
		primaryStage.show();
	}
	/**
	 * Inner class, so it can update the outer fields and labels directly.
	 */
	private class MyEventHandler implements EventHandler<ActionEvent>{
		@Override
		public void handle(ActionEvent event){//ボタンが押されたのに反応するよ
			// The cast holds because this handler is only registered on Buttons.
			Button target=(Button) event.getTarget();//押されたボタンを取出してる

			String str=target.getId();//ボタンのid

			switch(target.getId()) {//入力から
			case "1"://グー
				te="グー";
				break;
			case "2":
				te="チョキ";
				break;
			case "3":
				te="パー";
				break;
			}
			hand=Integer.parseInt(str);

			// CPU hands use the same order as the player's ids but start at 0.
			int te2=rnd.nextInt(3);//ＣＰＵ
			//手の番号はプレイヤーが1始まり、ＣＰＵが0始まりなので、0:勝ち 1:引き分け 2:負け
			int res=(hand-te2+3)%3;

			switch(te2) {
			case 0:
				tec="グー";
				break;
			case 1:
				tec="チョキ";
				break;
			case 2:
				tec="パー";
				break;
			}
			lb1.setText("私は"+tec+"で、あなたは"+te+"なので");//メッセージ
			// The +3 keeps the dividend non-negative: グー (1) against パー (2) gives (1-2+3)%3=2, a
			// loss, while チョキ (2) against パー (2) gives 0, a win.
			switch(res) {
			case 0://勝ち
				win++;
				lb2.setText("あなたの勝ちです");
				break;
			case 1:
				draw++;
				lb2.setText("引き分けです");
				break;
			case 2:
				lose++;
				lb2.setText("あなたの負けです");
				break;
			}
			// Built from the fields, so it shows totals over all rounds, not just this one.
			lb3.setText(win+"勝"+lose+"敗"+draw+"引き分け");//回数

		}
	}
	/**
	 * launch creates the application instance and calls start on the JavaFX thread.
	 */
	public static void main(String[] args) {
		Application.launch(args);
	}
}
