/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * the input grid of a parameter database, written from its caller in this project.
 */
package jahuwaldt.js.ParamTools;

import jahuwaldt.js.param.Parameter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.measure.unit.Unit;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A grid of inputs, one for each parameter named, that follows the parameters and sets them.
 */
public class ParamDBInputPanel extends JPanel {
	private final ResourceBundle bundle;

	/**
	 * @param db the database holding the parameters.
	 * @param labels the labels of the parameters to show, in the order shown.
	 * @param columns the number of parameters across.
	 * @param bundle the strings of the dialogs, "inputErrorTitle" and "notANumberMsg".
	 * @param title a title around the grid, or null for none.
	 */
	public ParamDBInputPanel(ParamDatabase db, List<String> labels, int columns, ResourceBundle bundle,
			String title) {
		super(new GridLayout(0, columns));
		this.bundle = bundle;
		if (title != null)
			setBorder(BorderFactory.createTitledBorder(title));
		for (String label : labels)
			add(new Entry((AutoParam) db.get(label)));
	}

	/**
	 * One parameter's symbol, value field, unit choice and help button.
	 */
	private class Entry extends JPanel implements Observer {
		private final AutoParam param;
		private final JTextField field = new JTextField(6);
		private JComboBox<Unit<?>> units;
		private String shown;

		Entry(AutoParam param) {
			super(new FlowLayout(FlowLayout.LEFT, 2, 2));
			this.param = param;

			JLabel symbol = new JLabel(new ImageIcon(param.symbolURL));
			symbol.setToolTipText(param.desc);
			add(symbol);

			field.setName(param.getLabel());
			field.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					commit();
				}
			});
			field.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					commit();
				}
			});
			add(field);

			if (param.availUnits != null) {
				units = new JComboBox<>(param.availUnits);
				units.setSelectedItem(param.theUnits);
				units.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						showValue();
					}
				});
				add(units);
			}

			if (param.help != null) {
				JButton helpButton = new JButton(new ImageIcon(param.helpIcon));
				helpButton.setMargin(new Insets(1, 1, 1, 1));
				helpButton.addActionListener(param.help);
				add(helpButton);
			}

			param.addObserver(this);
			showValue();
		}

		private Unit<?> unit() {
			return units == null ? param.theUnits : (Unit<?>) units.getSelectedItem();
		}

		/**
		 * Show the value in the chosen unit. A calculated value is shown in blue and takes no
		 * typing.
		 */
		private void showValue() {
			shown = param.isDefined() ? param.format.format(param.get().doubleValue(unit())) : "";
			field.setText(shown);
			boolean calculated = param.isDefined() && !param.isManuallyInput();
			field.setEditable(!calculated);
			field.setForeground(calculated ? Color.BLUE : Color.BLACK);
		}

		/**
		 * Take what was typed: an empty field drops the input, a number the verifier accepts
		 * becomes the input, anything else is refused.
		 */
		private void commit() {
			String text = field.getText().trim();
			if (!field.isEditable() || text.equals(shown))
				return;

			if (text.isEmpty()) {
				param.manual = false;
				param.updateChildren();
				return;
			}

			double number;
			try {
				number = param.format.parse(text).doubleValue();
			} catch (ParseException e) {
				refuse(MessageFormat.format(bundle.getString("notANumberMsg"), text));
				return;
			}
			Parameter value = new Parameter(number, unit());
			String error = param.check(value.doubleValue(param.theUnits.getStandardUnit()));
			if (error != null) {
				refuse(error);
				return;
			}

			param.makeManuallyInput();
			param.set(value);
			param.updateChildren();
		}

		/**
		 * Put the field back, so that losing the focus to the dialog takes nothing, and say why.
		 */
		private void refuse(String msg) {
			showValue();
			JOptionPane.showMessageDialog(this, msg, bundle.getString("inputErrorTitle"), JOptionPane.ERROR_MESSAGE);
		}

		@Override
		public void update(Observable o, Object arg) {
			showValue();
		}
	}
}
